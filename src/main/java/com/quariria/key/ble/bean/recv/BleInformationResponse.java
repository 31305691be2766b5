/*
 * Parses a device information reply made of type-length-value records and keeps each decoded item
 * in a field, read back through getters. byte2proto logs the raw bytes and passes any non-empty
 * payload to parseResData. parseResData walks the records and hands each type and value to
 * parseValue. parseValue stores version records as hex text and unpacks bit and nibble fields from
 * the sync, base info, location and calibration records. The success flag becomes true only when
 * the walk ends without a bad header or length, and fields filled before a failure keep their
 * values.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags)
public class BleInformationResponse extends BleBaseResponse {

    /**
     * Tag for the per-record log lines; byte2proto logs the raw payload under a different tag.
     */
    private static final String TAG = "BleInformationResponse";

    /**
     * Byte 0 of a type 9 record, widened with its sign, so 0xFF arrives as -1.
     */
    int                         vehicleType;
    int                         subVehicleConnect;
    /**
     * Bytes 2 and 3 of a type 9 record, read with ByteTools.getShort.
     */
    short                       subVehicleInfo;

    /**
     * 广播方式
     */
    int                         advertisingType;

    /**
     * 车辆定位方式
     */
    int                         locationType;
    /**
     * Low nibble of byte 5 in a type 9 record, so 0 to 15 when set by parsing.
     */
    int                         profile;
    /**
     * True only when that same low nibble equals 1, so parsing leaves it true exactly when profile
     * is 1.
     */
    boolean                     isNeedSyncRtc;
    /**
     * Byte 0 of a type 14 record as a signed value.
     */
    int                         securityArithmeticType;
    /**
     * Hex text of a type 15 record from its third byte on, or empty when that record has two bytes
     * or fewer.
     */
    String                      vehicleModel;
    /**
     * Raw first byte of a type 1 record.
     */
    byte                        baseVersion;
    /**
     * These twelve flags start at 0, and a type 2 record sets each one to 0 or 1; without that
     * record they stay 0.
     */
    int                         protoVersionState   = 0;
    int                         mcuHardVersionState = 0;
    int                         mcuSoftVersionState = 0;
    int                         bleProVersionState  = 0;
    int                         bleHardVersionState = 0;
    int                         bleSoftVersionState = 0;
    int                         bleBaseInfoVersionState = 0;
    int                         bleLocationVersionState = 0;
    int                         bleAntennaVersionState  = 0;
    int                         seVersionState          = 0;
    int                         securityVersionState    = 0;
    int                         securityArithmeticVersionState = 0;
    /**
     * The whole type 15 record as hex text; vehicleModel, hardWearSupplier and antennaCount are
     * cut from the same bytes.
     */
    String                      calibrateMode;
    String                      protoVersion;
    String                      mcuHardVersion;
    String                      mcuSoftVersion;
    String                      bleProVersion;
    String                      bleHardVersion;
    String                      bleSoftVersion;
    String                      bleBaseInfoVersion;
    String                      bleLocationVersion;
    String                      bleAntennaVersion;
    String                      seVersion;
    String                      securityVersion;
    String                      securityArithmeticVersion;
    /**
     * The type 16 record as hex text.
     */
    String                      partNum;

    /**
     * 硬体厂商
     */
    String hardWearSupplier;

    /**
     * 天线数量
     */
    int antennaCount;

    /**
     * 车辆定位设备算法类型
     */
    int locationArithmeticType;

    /**
     * 硬件商识别号
     */
    int vendorId;

    /**
     * 车辆定位数据的长度，对应位为0时为32，否则为0
     */
    int calibrateDataLength;

    /**
     * Starts false. byte2proto sets it false for an empty payload, and parseResData sets it from
     * the outcome of the record walk.
     */
    private boolean  isSuccess  = false;

    public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * An empty payload marks the reply failed and leaves every field untouched; any other payload
	 * goes to parseResData, which sets the success flag itself.
	 */
	@Override
    public void byte2proto(final byte[] protoData, final byte code, final String vehicleId) throws ProtocolException {
        LogUtils.i("ExchangeInfoBusiness", "protoData = " + ByteTools.hexBytes2String(protoData));

        if (protoData.length > 0) {
            parseResData(protoData);
        } else {
            setSuccess(false);
        }
    }

    /**
     * 解析回送的数据
     *
     * @param protoData 信息域数据
     */
    private void parseResData(final byte[] protoData) {
        int i = 0;
        // Each pass reads a 3-byte header at i (a type byte, then a 2-byte length) and the value
        // after it. The loop stops with one byte left, so a lone trailing byte is not read as a
        // record and the walk still succeeds.
        while (i < protoData.length - 1) {
            // A header needs three bytes from i. With a 6-byte payload and i at 4, only two
            // remain, so the reply is marked failed.
            if (i + 3 > protoData.length) {
                setSuccess(false);
                return;
            }
            byte type = protoData[i];
            short valueLen = ByteTools.getShort(protoData, i + 1);
            // A negative length, or one reaching past the array, fails the reply. For example, 10
            // bytes with i at 0 allow a length of up to 7, and a length of 8 fails.
            if (valueLen < 0 || valueLen > protoData.length - i - 3) {
                setSuccess(false);
                return;
            }
            byte[] value = new byte[valueLen];
            System.arraycopy(protoData, i + 3, value, 0, valueLen);
            // The next header starts right after the value; a record of length 2 at i = 0 moves i
            // to 5.
            i = i + 3 + valueLen;

            // Records are handled in arrival order, so a later record of the same type overwrites
            // fields an earlier one set.
            parseValue(type, value);


        }
        // Reached only when every record fit; a one-byte payload also lands here, with nothing
        // parsed.
        setSuccess(true);
    }

    /**
     * 判断第index位 是否为1
     */
    private int isSynced(final byte data, final int index){
        // The bit text comes from ByteTools.byte2Bits. startsWith("1", index) tests the single
        // character at index, giving 1 for '1' and 0 otherwise, including for an index past the
        // end of the text.
        String binaryStr = ByteTools.byte2Bits(data);
        return binaryStr.startsWith("1",index) == true ? 1:0;
    }

    /**
     * 根据类型解析不同的值
     *
     * @param type 值类型
     * @param Value 值内容
     */
    private void parseValue(final byte type, final byte[] Value) {


        // Hex text of the whole value, used for logging and stored as the string for version
        // records. Types outside 1 to 17 match no case, so nothing is stored for them.
        String data = ByteTools.hexBytes2String(Value);
        switch (type) {
            case 1:
                LogUtils.i(TAG, "base V:" + data);
                // Reads Value[0] directly, so the record must carry at least one byte.
                setBaseVersion(Value[0]);
                break;

            case 2:
                LogUtils.i(TAG, "sync info:" + data);
                // Needs two value bytes. Positions 0 to 7 of byte 0 feed the first eight flags,
                // positions 0 to 3 of byte 1 feed the last four, and positions 4 to 7 of byte 1
                // are not read.
                setProtoVersionState(isSynced(Value[0],0));
                setMcuHardVersionState(isSynced(Value[0],1));
                setMcuSoftVersionState(isSynced(Value[0],2));
                setBleProVersionState(isSynced(Value[0],3));
                setBleHardVersionState(isSynced(Value[0],4));
                setBleSoftVersionState(isSynced(Value[0],5));
                setBleBaseInfoVersionState(isSynced(Value[0],6));
                setBleLocationVersionState(isSynced(Value[0],7));
                setBleAntennaVersionState(isSynced(Value[1],0));
                setSeVersionState(isSynced(Value[1],1));
                setSecurityVersionState(isSynced(Value[1],2));
                setSecurityArithmeticVersionState(isSynced(Value[1],3));
                break;

            case 3:
                LogUtils.i(TAG, "proto v:" + data);
                // Types 3 to 8 and 11 to 13 keep their value only as hex text.
                setProtoVersion(data);
                break;

            case 4:
                LogUtils.i(TAG, "MCU hard v:" + data);
                setMcuHardVersion(data);
                break;

            case 5:
                LogUtils.i(TAG, "MCU soft v:" + data);
                setMcuSoftVersion(data);
                break;

            case 6:
                LogUtils.i(TAG, "ble proto v:" + data);
                setBleProVersion(data);
                break;

            case 7:
                LogUtils.i(TAG, "ble hard v:" + data);
                setBleHardVersion(data);
                break;

            case 8:
                LogUtils.i(TAG, "ble soft v:" + data);
                setBleSoftVersion(data);
                break;

            case 9:
                LogUtils.i(TAG, "ble base info:" + data);
                setBleBaseInfoVersion(data);
                // Value layout: byte 0 is the vehicle type, byte 1 the sub-vehicle connect, and
                // bytes 2-3 the sub-vehicle info as a short. Byte 4 packs the advertising type
                // (high nibble) and the location type (low nibble), and the low nibble of byte 5
                // follows, so at least six bytes are needed.
                setVehicleType(Value[0]);
                // Bytes widen with their sign, so 0x80 in byte 1 becomes -128.
                setSubVehicleConnect(Value[1]);
                setSubVehicleInfo(ByteTools.getShort(Value,2));
                // Shifting then masking keeps the high nibble without sign bits. For 0xA3, -93 >>
                // 4 is -6 and -6 & 0x0F is 10, so advertising is 10, while the low nibble gives
                // location 3.
                setAdvertisingType((Value[4] >> 4) & 0x0F);
                setLocationType(Value[4] & 0x0F);
                // Profile and the RTC flag share the low nibble of byte 5. 0x31 gives profile 1
                // and needSyncRtc true, while 0x32 gives profile 2 and false.
                setProfile(Value[5] & 0x0F);
                setNeedSyncRtc((Value[5] & 0x0F) == 0x01 ? true : false);
                break;

            case 10:
                LogUtils.i(TAG, "ble location v:" + data);
                setBleLocationVersion(data);
                // Byte 1 of a type 10 record packs three fields, and byte 0 only appears in the
                // stored hex text. For 0x1B, bit 0 gives algorithm type 1 and (0x1B >> 1) & 0x0F
                // gives vendor id 13.
                setLocationArithmeticType(Value[1] & 0x01);
                setVendorId((Value[1] >> 1) & 0x0F);
                // The shift keeps the sign, so the test passes only for byte values 0x00 to 0x1F.
                // 0x1B gives 32, while 0x20 shifts to 1 and 0x80 shifts to -4, both giving 0.
                setCalibrateDataLength(((Value[1] >> 5) == 0) ? 32 : 0);
                break;

            case 11:
                LogUtils.i(TAG, "ble antenna v:" + data);
                setBleAntennaVersion(data);
                break;

            case 12:
                LogUtils.i(TAG, "SE v:" + data);
                setSeVersion(data);
                break;

            case 13:
                LogUtils.i(TAG, "security v:" + data);
                setSecurityVersion(data);
                break;

            case 14:
                LogUtils.i(TAG, "security arithmetic v:" + data);
                setSecurityArithmeticVersion(data);
                // Byte 0 is also kept as the algorithm type, so the record needs at least one
                // byte.
                setSecurityArithmeticType(Value[0]);
                break;

            case 15:
                LogUtils.i(TAG, "vehicle type data:" + data);
                // Example: for bytes 0x01 0x04 0xAB 0xCD, the supplier is the first two hex
                // characters (byte 0) and the antenna count is 4 (byte 1). The model is the text
                // after the first four characters, which is bytes 2 and 3 at two characters per
                // byte.
                setCalibrateMode(data);
                // A value of exactly two bytes leaves the model empty while the supplier and
                // antenna count are still read.
                if (Value.length > 2) {
                    setVehicleModel(ByteTools.hexBytes2String(Value).substring(4));
                } else {
                    setVehicleModel("");
                }
                if (Value.length > 0) {
                    setHardWearSupplier(ByteTools.hexBytes2String(Value).substring(0, 2));
                } else {
                    setHardWearSupplier("");
                }
                if (Value.length > 1) {
                    // Signed byte, so 0xFF gives an antenna count of -1.
                    setAntennaCount(Value[1]);
                } else {
                    setAntennaCount(0);
                }
                break;

            case 16:
                LogUtils.d(TAG, "part num data:" + data);
                setPartNum(data);
                break;

            case 17:
                LogUtils.d(TAG, "vehicle ares:" + data);
                // Type 17 is only logged, one key per byte position, and nothing is stored.
                // Positions past the end of the value are skipped inside printMCULog.
                printMCULog(data, "cntBaseInfo", 0);
                printMCULog(data, "bitErrorCode1", 1);
                printMCULog(data, "bitErrorCode2", 2);
                printMCULog(data, "cntConnected", 3);
                printMCULog(data, "cntDisConnected", 4);
                printMCULog(data, "bitReqError1", 5);
                printMCULog(data, "bitReqError2", 6);
                printMCULog(data, "bitReqError3", 7);
                printMCULog(data, "bitErrorLin", 8);
                printMCULog(data, "errUart", 9);
                printMCULog(data, "errSPI", 10);
                printMCULog(data, "bitErrorFlash", 11);
                printMCULog(data, "bitManage", 12);
                printMCULog(data, "bitRegister", 13);
                printMCULog(data, "dummy", 14);
                break;
        }
    }

    private void printMCULog(String data, String key, int index) {
        // Positions past the end of the hex text return quietly. With 10 bytes (20 characters),
        // positions 0 to 9 are logged and 10 to 14 are skipped.
        if (index >= (data.length() / 2)) {
            return;
        }
        // Two characters per byte, so position 3 covers characters 6 and 7.
        int start = index << 1;
        // Position 14 takes the rest of the text, so a 17-byte value logs bytes 14 to 16 under
        // that one key.
        if (index == 14) {
            LogUtils.d(TAG, key + ":" + data.substring(start));
        } else {
            LogUtils.d(TAG, key + ":" + data.substring(start, start + 2));
        }
    }

    /**
     * Each getter returns the field's default (0, false or null) when its record type was absent
     * from the reply; this one gives 0 without a type 1 record.
     */
    public byte getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(final byte baseVersion) {
        this.baseVersion = baseVersion;
    }
    
    /**
     * Each state getter returns 1 when the matching bit of the type 2 record was set and 0
     * otherwise.
     */
    public int getProtoVersionState() {
        return protoVersionState;
    }

    public void setProtoVersionState(final int protoVersionState) {
        this.protoVersionState = protoVersionState;
    }

    public int getMcuHardVersionState() {
        return mcuHardVersionState;
    }

    public void setMcuHardVersionState(final int mcuHardVersionState) {
        this.mcuHardVersionState = mcuHardVersionState;
    }

    public int getMcuSoftVersionState() {
        return mcuSoftVersionState;
    }


    public String getHardWearSupplier() {
        return hardWearSupplier;
    }

    public void setHardWearSupplier(final String hardWearSupplier) {
        this.hardWearSupplier = hardWearSupplier;
    }

    public int getAntennaCount() {
        return antennaCount;
    }

    public void setAntennaCount(final int antennaCount) {
        this.antennaCount = antennaCount;
    }


    public void setMcuSoftVersionState(final int mcuSoftVersionState) {
        this.mcuSoftVersionState = mcuSoftVersionState;
    }

    public int getBleProVersionState() {
        return bleProVersionState;
    }

    public void setBleProVersionState(final int bleProVersionState) {
        this.bleProVersionState = bleProVersionState;
    }

    public int getBleHardVersionState() {
        return bleHardVersionState;
    }

    public void setBleHardVersionState(final int bleHardVersionState) {
        this.bleHardVersionState = bleHardVersionState;
    }

    public int getBleSoftVersionState() {
        return bleSoftVersionState;
    }

    public void setBleSoftVersionState(final int bleSoftVersionState) {
        this.bleSoftVersionState = bleSoftVersionState;
    }

    public int getBleBaseInfoVersionState() {
        return bleBaseInfoVersionState;
    }

    public void setBleBaseInfoVersionState(final int bleBaseInfoVersionState) {
        this.bleBaseInfoVersionState = bleBaseInfoVersionState;
    }

    public int getBleLocationVersionState() {
        return bleLocationVersionState;
    }

    public void setBleLocationVersionState(final int bleLocationVersionState) {
        this.bleLocationVersionState = bleLocationVersionState;
    }

    public int getBleAntennaVersionState() {
        return bleAntennaVersionState;
    }

    public void setBleAntennaVersionState(final int bleAntennaVersionState) {
        this.bleAntennaVersionState = bleAntennaVersionState;
    }

    public int getSeVersionState() {
        return seVersionState;
    }

    public void setSeVersionState(final int seVersionState) {
        this.seVersionState = seVersionState;
    }

    public int getSecurityVersionState() {
        return securityVersionState;
    }

    public void setSecurityVersionState(final int securityVersionState) {
        this.securityVersionState = securityVersionState;
    }

    public int getSecurityArithmeticVersionState() {
        return securityArithmeticVersionState;
    }

    public void setSecurityArithmeticVersionState(final int securityArithmeticVersionState) {
        this.securityArithmeticVersionState = securityArithmeticVersionState;
    }

    public String getCalibrateMode() {
        return calibrateMode;
    }

    public void setCalibrateMode(final String calibrateMode) {
        this.calibrateMode = calibrateMode;
    }

    public String getProtoVersion() {
        return protoVersion;
    }

    public void setProtoVersion(final String protoVersion) {
        this.protoVersion = protoVersion;
    }

    public String getMcuHardVersion() {
        return mcuHardVersion;
    }

    public void setMcuHardVersion(final String mcuHardVersion) {
        this.mcuHardVersion = mcuHardVersion;
    }

    public String getMcuSoftVersion() {
        return mcuSoftVersion;
    }

    public void setMcuSoftVersion(final String mcuSoftVersion) {
        this.mcuSoftVersion = mcuSoftVersion;
    }

    public String getBleProVersion() {
        return bleProVersion;
    }

    public void setBleProVersion(final String bleProVersion) {
        this.bleProVersion = bleProVersion;
    }

    public String getBleHardVersion() {
        return bleHardVersion;
    }

    public void setBleHardVersion(final String bleHardVersion) {
        this.bleHardVersion = bleHardVersion;
    }

    public String getBleSoftVersion() {
        return bleSoftVersion;
    }

    public void setBleSoftVersion(final String bleSoftVersion) {
        this.bleSoftVersion = bleSoftVersion;
    }

    public String getBleBaseInfoVersion() {
        return bleBaseInfoVersion;
    }

    public void setBleBaseInfoVersion(final String bleBaseInfoVersion) {
        this.bleBaseInfoVersion = bleBaseInfoVersion;
    }

    public String getBleLocationVersion() {
        return bleLocationVersion;
    }

    public void setBleLocationVersion(final String bleLocationVersion) {
        this.bleLocationVersion = bleLocationVersion;
    }

    public String getBleAntennaVersion() {
        return bleAntennaVersion;
    }

    public void setBleAntennaVersion(final String bleAntennaVersion) {
        this.bleAntennaVersion = bleAntennaVersion;
    }

    public String getSeVersion() {
        return seVersion;
    }

    public void setSeVersion(final String seVersion) {
        this.seVersion = seVersion;
    }

    public String getSecurityVersion() {
        return securityVersion;
    }

    public void setSecurityVersion(final String securityVersion) {
        this.securityVersion = securityVersion;
    }

    public String getSecurityArithmeticVersion() {
        return securityArithmeticVersion;
    }

    public void setSecurityArithmeticVersion(final String securityArithmeticVersion) {
        this.securityArithmeticVersion = securityArithmeticVersion;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(final String partNum) {
        this.partNum = partNum;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(final int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getSubVehicleConnect() {
        return subVehicleConnect;
    }

    public void setSubVehicleConnect(final int subVehicleConnect) {
        this.subVehicleConnect = subVehicleConnect;
    }

    /**
     * The raw short from the type 9 record, with no further unpacking.
     */
    public short getSubVehicleInfo() {
        return subVehicleInfo;
    }

    public void setSubVehicleInfo(final short subVehicleInfo) {
        this.subVehicleInfo = subVehicleInfo;
    }

    public int getAdvertisingType() {
        return advertisingType;
    }

    public void setAdvertisingType(final int advertisingType) {
        this.advertisingType = advertisingType;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(final int locationType) {
        this.locationType = locationType;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(final int profile) {
        this.profile = profile;
    }

    public boolean isNeedSyncRtc() {
        return isNeedSyncRtc;
    }

    public int getLocationArithmeticType() {
        return locationArithmeticType;
    }

    public void setLocationArithmeticType(final int locationArithmeticType) {
        this.locationArithmeticType = locationArithmeticType;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(final int vendorId) {
        this.vendorId = vendorId;
    }

    public int getCalibrateDataLength() {
        return calibrateDataLength;
    }

    public void setCalibrateDataLength(final int calibrateDataLength) {
        this.calibrateDataLength = calibrateDataLength;
    }

    /**
     * parseValue sets this together with profile, both from the low nibble of byte 5 in a type 9
     * record.
     */
    public void setNeedSyncRtc(final boolean needSyncRtc) {
        isNeedSyncRtc = needSyncRtc;
    }

    public int getSecurityArithmeticType() {
        return securityArithmeticType;
    }

    public void setSecurityArithmeticType(final int securityArithmeticType) {
        this.securityArithmeticType = securityArithmeticType;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(final String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
