/*
 * Builds a fixed 71-byte login block from the phone, user, calibration and token fields. It
 * prefixes the block with a one-byte header, read from SpecialCommand entry 1403, and a length
 * byte, then sends it for the stored VIN through DigitalKeyHelper.sendCommand. Callers fill the
 * fields through the public setters before calling proto2byte; the private getters and fixed-width
 * encoders are read only inside the class. Each text field is UTF-8 encoded, cut to its width and
 * zero-padded, so a null or empty value becomes a run of zero bytes.
 */
package com.quariria.key.ble.bean.send;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleSendMultiCalibrationResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.BcdTools;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

/**
 * 多模块标定数据上传 接口
 */
@ProtocolBinding(protocol = BleSendMultiCalibrationResponse.class,
        flags = @ProtocolFlags(kind = 1))
public class BleSendMultiCalibrationRequest implements IBaseProtocol {
    /**
     * 车辆VIN
     */
    private String vehicleId = "";
    /**
     * 手机号
     * UTF-8编码，固定数组长度为11
     */
    private String phone = "";
    /**
     * 车主类型
     */
    private byte userType = 0;
    /**
     * 标定权限
     */
    private byte userPermission = 0;
    /**
     * 手机品牌
     * UTF-8编码，固定数组长度为16
     */
    private String brand = "";
    /**
     * 手机型号
     * UTF-8编码，固定数组长度为24
     */
    private String model = "";
    /**
     * 标定参数
     */
    private byte[] calibrateParam = new byte[10];
    /**
     * TA SDK版本
     */
    private String taSdkVersion = "";
    /**
     * TA 版本
     */
    private String taVersion = "";
    /**
     * 登录业务码 默认为字符“0000”
     */
    private String token = "0000";


    private String getVin() {
        return vehicleId;
    }

    public void setVin(String vin) {
        this.vehicleId = vin;
    }

    private String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

    private byte getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(byte userPermission) {
        this.userPermission = userPermission;
    }

    private String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    private byte[] getCalibrateParam() {
        return calibrateParam;
    }

    /**
     * The array is stored as given and read only when proto2byte runs, so edits made to it before
     * then reach the frame. Up to 15 bytes are used: a shorter array is zero-padded and null gives
     * 15 zeros.
     */
    public void setCalibrateParam(byte[] calibrateParam) {
        this.calibrateParam = calibrateParam;
    }

    private String getToken() {
        return token;
    }

    /**
     * Only the first 4 UTF-8 bytes are sent. The default "0000" fills the field with four '0'
     * characters, while null or empty sends four zero bytes.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 上传数据
     *
     * @return 发送成功时返回处理后的数据，失败时返回登录信息原始数据
     */
    @Override
    public byte[] proto2byte() {
        // Stays empty when the header lookup yields nothing, so the caller gets a zero-length
        // array and no command is sent.
        byte[] rtnData = new byte[0];
        // Only the first byte of the decoded hex string is used as the frame header; any further
        // bytes are ignored.
        byte[] head = ByteTools.hexStringToBytes(SpecialCommand.getValue(1403, 1));
        if (head != null && head.length != 0) {
            byte[] loginARD = generateLoginInfo();
            //往前叠加数据头和长度
            byte[] sdData = new byte[2 + loginARD.length];
            sdData[0] = head[0];
            // The length byte is the login block size, which is 71 (0x47), so the frame sent is 73
            // bytes: header, length, block.
            sdData[1] = (byte) (loginARD.length);
            System.arraycopy(loginARD, 0, sdData, 2, loginARD.length);
            LogUtils.i(BleSendMultiCalibrationRequest.class, "(登录信息)多模块标定数据上传 : " + ByteTools.hexBytes2String(sdData));
            // Sends with command value 17; the returned result decides what proto2byte hands back.
            ApiResult result = DigitalKeyHelper.getInstance().sendCommand(getVin(), sdData, (short) 17);
            // On failure the bare 71-byte login block is returned, without the two prefix bytes.
            if (result.isSuccess()) {
                // On success the helper's response payload is returned in place of the frame that
                // was sent.
                rtnData = (byte[]) result.getData();
            } else {
                //失败时返回登录信息原始数据
                rtnData = loginARD;
            }
        }
        return rtnData;
    }

    /**
     * 登录数据填充  - 71bytes
     *
     * @return ARD数据
     */
    private byte[] generateLoginInfo() {
        // Layout by offset: phone 0-10, user byte 11, brand 12-27, model 28-51, calibration
        // parameters 52-66, token 67-70, 71 bytes in total. The user byte puts the user type in
        // the high four bits and the permission in the low four, e.g. type 2 with permission 1
        // gives 0x21.
        byte[] phoneBytes = new byte[11 + 1 + 16 + 24 + 15 + 4];
        // Any exception here is logged and the partly filled array is still returned, with the
        // unfilled slots left zero.
        try {
            //  uint8_t user_phone[11]
            System.arraycopy(getPhoneNumBytes(), 0, phoneBytes, 0, getPhoneNumBytes().length);
            //int_t user_type:4;
            //  int_t is_super:4;
            phoneBytes[11] = (byte) (getUserType() << 4 | getUserPermission());
            //  int_t user_phone_brand[16];
            System.arraycopy(getPhoneBrandBytes(), 0, phoneBytes, 12, getPhoneBrandBytes().length);
            //  char user_phone_model[24];
            System.arraycopy(getPhoneModelBytes(), 0, phoneBytes, 28, getPhoneModelBytes().length);
            //  标定参数[15]
            System.arraycopy(getCalibrateParamBytesV1(), 0, phoneBytes, 52, getCalibrateParamBytesV1().length);

            //  char user_phone_token[4]
            System.arraycopy(getTokenBytes(), 0, phoneBytes, 67, getTokenBytes().length);
        } catch (Exception e) {
            LogUtils.e(BleSendMultiCalibrationRequest.class, e);
        }
        return phoneBytes;
    }

    /**
     * 标定参数 10 bytes
     *
     * @return 标定参数
     */
    private byte[] getCalibrateParamBytes() {
        // Same copy-and-pad logic as the 15-byte variant, but for a 10-byte field;
        // generateLoginInfo calls the 15-byte version.
        byte[] rtnBytes = new byte[10];
        if (getCalibrateParam() == null) {
            return rtnBytes;
        }
        int length = 10;
        if (length > getCalibrateParam().length) {
            length = getCalibrateParam().length;
        }
        System.arraycopy(getCalibrateParam(), 0, rtnBytes, 0, length);
        return rtnBytes;
    }

    /**
     * 标定参数 15 bytes
     *
     * @return 标定参数
     */
    private byte[] getCalibrateParamBytesV1() {
        // Starts zero-filled, so a null parameter gives 15 zeros and a shorter one is padded; the
        // default 10-byte parameter leaves bytes 10-14 zero.
        byte[] rtnBytes = new byte[15];
        if (getCalibrateParam() == null) {
            return rtnBytes;
        }
        // Copies at most 15 bytes; a longer array is cut to its first 15.
        int length = 15;
        if (length > getCalibrateParam().length) {
            length = getCalibrateParam().length;
        }
        System.arraycopy(getCalibrateParam(), 0, rtnBytes, 0, length);
        return rtnBytes;
    }

    /**
     * 手机品牌 16 bytes
     *
     * @return 返回长度为16的数组，即使没有数据,也会返回16个0
     */
    private byte[] getPhoneBrandBytes() {
        byte[] rtnBytes = new byte[16];
        // TextUtils.isEmpty is true for both null and empty, which leaves 16 zeros.
        if (!TextUtils.isEmpty(getBrand())) {
            try {
                byte[] brandBytes = getBrand().getBytes("utf-8");
                int length = brandBytes.length;
                // The cut is made by byte count, so a brand longer than 16 UTF-8 bytes loses its
                // tail.
                if (length > 16) {
                    length = 16;
                }
                System.arraycopy(brandBytes, 0, rtnBytes, 0, length);
            } catch (Exception e) {
                LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机品牌出错," + e.getMessage());
            }
        }
        return rtnBytes;
    }

    /**
     * 手机型号 24个bytes
     *
     * @return 返回长度为24的数组，即使没有数据,也会返回24个0
     */
    private byte[] getPhoneModelBytes() {
        byte[] rtnBytes = new byte[24];
        // Same rule as the brand field: encode, cut to 24 bytes and zero-pad.
        if (!TextUtils.isEmpty(getModel())) {
            try {
                byte[] modelBytes = getModel().getBytes("utf-8");
                int length = modelBytes.length;
                if (length > 24) {
                    length = 24;
                }
                System.arraycopy(modelBytes, 0, rtnBytes, 0, length);
            } catch (Exception e) {
                LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机型号出错," + e.getMessage());
            }
        }
        return rtnBytes;
    }

    /**
     * 手机号数据
     *
     * @return 返回长度为11的数组，即使没有数据,也会返回11个0
     */
    private byte[] getPhoneNumBytes() {
        byte[] rtnBytes = new byte[11];
        // A phone number shorter than 11 bytes is zero-padded on the right; for example, a
        // 10-digit number leaves byte 10 zero.
        if (!TextUtils.isEmpty(getPhone())) {
            //通过UTF-8编码格式，将手机号String转换为字节数组
            try {
                byte[] numBytes = getPhone().getBytes("utf-8");
                int length = numBytes.length;
                if (length > 11) {
                    length = 11;
                }
                System.arraycopy(numBytes, 0, rtnBytes, 0, length);
            } catch (Exception e) {
                LogUtils.e(BleSendMultiCalibrationRequest.class, "封装手机号出错," + e.getMessage());
            }
        }
        return rtnBytes;
    }

    /**
     * 登录业务码
     *
     * @return 返回长度为4的数组，即使没有数据,也会返回4个0
     */
    private byte[] getTokenBytes() {
        byte[] rtnBytes = new byte[4];
        // Same encode, cut and pad rule as the other text fields, with a width of 4 bytes.
        if (!TextUtils.isEmpty(getToken())) {
            try {
                byte[] numBytes = getToken().getBytes("utf-8");
                int length = numBytes.length;
                if (length > 4) {
                    length = 4;
                }
                System.arraycopy(numBytes, 0, rtnBytes, 0, length);
            } catch (Exception e) {
                LogUtils.e(BleSendMultiCalibrationRequest.class, "封装Token出错," + e.getMessage());
            }
        }
        return rtnBytes;
    }

    /**
     * 获取TA SDK版本
     *
     * @return TA SDK版本数据
     */
    private byte[] getTASdkVersionBytes(){
        byte[] rtnBytes = new byte[2];
        // Each call overwrites taSdkVersion with the value DigitalKeyHelper returns, so the field
        // holds the most recent read.
        setTaSdkVersion(DigitalKeyHelper.getInstance().getSdkVersion());
        if(TextUtils.isEmpty(getTaSdkVersion())){
            return rtnBytes;
        }
        // A non-empty version is packed by BcdTools.str2Bcd with a length argument of 2; an empty
        // one gives two zero bytes.
        return BcdTools.str2Bcd(getTaSdkVersion(), 2);
    }

    /**
     * 获取TA version
     *
     * @return TA version数据
     */
    private byte[] getTAVersionBytes(){
        byte[] rtnBytes = new byte[2];
        // Same refresh-then-encode pattern, using getSdkInfo as the source for taVersion.
        setTaVersion(DigitalKeyHelper.getInstance().getSdkInfo());
        if(TextUtils.isEmpty(getTaVersion())){
            return rtnBytes;
        }
        return BcdTools.str2Bcd(getTaVersion(), 2);
    }

    /**
     * 获取Sdk版本号字节数组
     *
     * @return 版本号数字数组
     */
    private byte[] getSDKVersionBytes() {
        byte[] versionBytes = new byte[2];
        // Uses a fixed version string and turns its first two dot-separated parts into the two
        // bytes, so "3.0.6" gives {3, 0} and the third part is dropped.
        String version = "3.0.6";
        String[] subStr = version.split("\\.");
        for (int i = 0; i < 2; i++) {
            // Covers strings with fewer than two parts by leaving the missing byte zero.
            if (subStr.length > i) {
                versionBytes[i] = (byte) DKString.toInt(subStr[i]);
            }
        }
        return versionBytes;
    }

    private String getTaSdkVersion() {
        return taSdkVersion;
    }

    private void setTaSdkVersion(String taSdkVersion) {
        this.taSdkVersion = taSdkVersion;
    }

    private String getTaVersion() {
        return taVersion;
    }

    private void setTaVersion(String taVersion) {
        this.taVersion = taVersion;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }

    @Override
    public String toString() {
        // Gson serializes every field, including the phone, token and raw calibration bytes.
        return new Gson().toJson(this);
    }

}
