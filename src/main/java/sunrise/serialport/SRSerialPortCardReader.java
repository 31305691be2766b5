/*
 * Drives a serial-port card reader for two jobs: reading identity cards through decode servers,
 * and reading or writing SIM cards with SimCardOperator. An identity read calls
 * readerDriver.readCard, and the driver calls back into this object as CardInfoListener and
 * StateListener. Those callbacks fill the shared info field and advance nowState, and results or
 * error codes reach the Handler as messages whose what, arg1 and arg2 carry the code. SIM methods
 * share one order: check mIsReaderConnected (set by registerReader), power the slot on, run a
 * SimCardOperator built on this object, then power off or close the port. Methods that call
 * closedReader leave the reader disconnected, so registerReader must run again before the next
 * card call.
 */
package sunrise.serialport;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.renletro.util.ByteUtil;
import com.renletro.icardreader.model.ICCardInfo;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.CardResultFormatter;
import com.renletro.icardreader.tools.ICCardReader;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.reader.CardInfoListener;
import com.renletro.reader.DeviceInfo;
import com.renletro.reader.DeviceUtils;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.Logger;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;
import com.renletro.reader.SerialReader;
import com.renletro.reader.RetryPolicy;
import com.renletro.reader.ServerConnector;
import com.renletro.reader.StateListener;
import com.renletro.reader.DecodeServer;
import com.renletro.reader.serialport.SerialPortReader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sunrise.api.CommonUtil;

/**
 * 串口写卡器
 */

public class SRSerialPortCardReader implements ICCardReader, CardInfoListener,
        StateListener, RetryPolicy,ISRSerialPortCardReader {
    private static final String TAG = "SRotgCardReader";
    private Handler mHandler;
    private Context mContext;

    private ManagerInfo mManagerInfo;
    private SerialReader readerDriver;
    // 是否已经连接上读卡器
    private boolean mIsReaderConnected;
    /**
     * Result of the current identity read; readCard replaces it at the start of each read, idInfo
     * replaces it with the driver's object, and idImage and idInfoText write into whichever object
     * it holds at that moment.
     */
    private IdentityCardZ info;
    /**
     * Last code passed to handlerError. readCardSync and readIDCardByJsonSync fall back to it when
     * a read ends without a usable result.
     */
    private int mErrorCode;
    /**
     * Highest state reported by the driver since the last readCard reset it to 0; connectStatus
     * treats any non-zero value as progress.
     */
    private int nowState;
    private Map<Integer, String> errorMap = null;
    /**
     * Default 16-byte id; getDeviceInfo replaces it with the bytes of the reader serial number and
     * keeps the earlier value when that lookup throws.
     */
    private byte[] readerId = new byte[16];
    private String hardwareVersion = "";

    /**
     * Identity read timeout in milliseconds, used by the no-argument readCard.
     */
    private long mTimeOut = 30000;// 30秒

    public SRSerialPortCardReader(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
        // A new ManagerInfo is used when the holder has none, and put in the holder below.
        mManagerInfo = ManagerInfoHolder.getInstance().getManagerInfo();
        if (mManagerInfo == null) {
            mManagerInfo = new ManagerInfo();
        }
        mManagerInfo.setAppId(getAppId());
        mManagerInfo.setDeviceId(DeviceInfo.INSTANCE.getDeviceId(context));

        // initReader must run after the app id and device id are set, because the SerialReader it
        // builds is handed this same ManagerInfo; the holder is seeded with it only after the
        // driver exists.
        initReader();

        ManagerInfoHolder.getInstance().init(mManagerInfo);
    }

    /**
     * Records the code and sends it to the Handler with the text from errorMap as obj; obj is null
     * when the map has no entry for the code. Any exception is printed and swallowed, and the
     * failure is logged in the finally block on every path.
     */
    private void handlerError(int code) {
        try {
            mErrorCode = code;
            String msg;
            msg = errorMap.get(code);
            if (mHandler != null) {
                mHandler.obtainMessage(code, code, code, msg).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.b("读身份证失败: " + code);
        }
    }

    /**
     * Sends code and payload without touching mErrorCode; with no Handler the message is dropped.
     */
    private void handlerMessage(int code, Object obj) {
        if (mHandler != null) {
            mHandler.obtainMessage(code, code, code, obj).sendToTarget();
        }
    }


    /**
     * Allows another attempt while the count is at most 4, e.g. times 4 gives true and times 5
     * gives false.
     */
    @Override
    public boolean tryAgain(int times) {
        return times <= 4;
    }

    public void setDecodeServerListener(IDecodeIDServerListener listener) {
        readerDriver.setDecodeServerListener(listener);
    }

    public void onNetDelayChange(long delay) {

    }

    /**
     * Keeps nowState monotonic within a read: states arriving as 1, 3, 2 leave it at 3, and any
     * state at or below 0 is ignored while nowState is 0.
     */
    @Override
    public void stateChanged(int state) {
        // 只接受更靠后的状态
        if (state <= nowState)
            return;
        nowState = state;
    }

    private void initErrorMap() {
        errorMap = DeviceInfo.getErrorMessages();
    }

    /**
     * The driver gets this object three times, as card-info listener, state listener and retry
     * policy, so its callbacks and tryAgain land here.
     */
    private void initReader() {
        readerDriver = new SerialReader(mContext, this, this, this,
                mManagerInfo, new SerialPortReader());
        initErrorMap();
    }

    /**
     * Turns file logging off in CommonUtil, builds a fresh result object and runs a blocking
     * driver read. The result itself arrives through the idInfo, idImage and idInfoText callbacks;
     * this method only handles a non-zero status or an exception, which is reported as -4.
     */
    private void readCard(long timeOut) {
        CommonUtil.getInstance().setFileLog(false);
        Logger.c("readCard:" + timeOut);
        new SimpleDateFormat("yyyyMMddhhmmss")
                .format(new Date());

        info = new IdentityCardZ();
        try {

            // Read mode 2 is stored on the shared ManagerInfo before the driver reads, so the
            // driver sees it during this read.
            mManagerInfo.setReadMode(2);

            // Resets progress so connectStatus and stateChanged start fresh for this read.
            nowState = 0;
            int status = readerDriver.readCard(timeOut);
            if (status != 0) {
                handlerError(status);
                info.resCode = status;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handlerError(-4);
            info.resCode = -4;
        }
    }

    /**
     * Replaces the whole server list with exactly two entries, the first pair added before the
     * second.
     */
    @Override
    public void setTheServer(String fisrtServerAddress, int fisrtPort,
                             String secondServerAddress, int secondPort) {
        mManagerInfo.clearServers();

        DecodeServer firstServer = new DecodeServer()
                .setHost(fisrtServerAddress).setPort(fisrtPort);
        mManagerInfo.addServer(firstServer);

        DecodeServer secondServer = new DecodeServer()
                .setHost(secondServerAddress).setPort(secondPort);
        mManagerInfo.addServer(secondServer);
    }

    /**
     * Replaces the server list with one entry.
     */
    public void setTheServer(String ip, int port) {
        mManagerInfo.clearServers();

        DecodeServer decodeServer = new DecodeServer().setHost(ip).setPort(port);
        mManagerInfo.addServer(decodeServer);

    }


    /**
     * 注册串口，第一个参数为串口设备，第二个参数为波特率
     */
    @Override
    public boolean registerReader(String device, int baudrate) {
        // openPort returns 0 on success; any other value leaves the reader marked as disconnected.
        mIsReaderConnected = readerDriver.openPort(device, baudrate) == 0;
        Logger.c("串口注册结果:" + mIsReaderConnected);
        return mIsReaderConnected;
    }

    /**
     * Always clears the connected flag, even when close throws, so later card methods return their
     * no-device code until registerReader succeeds again.
     */
    public void closedReader() {
        try {
            readerDriver.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIsReaderConnected = false;
    }

    /**
     * True only when the port is open and the current or last identity read has reported at least
     * one positive state.
     */
    public boolean connectStatus() {
        if (mIsReaderConnected) {
            if (nowState == 0) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -4 with no reader, 2 when the slot won't power on, 0 on an exception, otherwise the
     * operator's result. It neither powers off nor closes the port, which leaves the port open for
     * writeSimCard's second step.
     */
    private int writeIMSItoUnicom(String imsi) {
        try {
            if (!mIsReaderConnected) {
                return -4;
            }
            if (!cardPowerOn()) {
                return 2;
            }
            return new SimCardOperator(SRSerialPortCardReader.this).writeImsi(imsi, "");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The JSON flag is set only for the span of the blocking readCard call, during which idInfo
     * reads it to choose the message payload.
     */
    public void readIDCardByJson() {
        CommonUtil.getInstance().setReturnJSON(true);
        readCard();
        CommonUtil.getInstance().setReturnJSON(false);
    }

    /**
     * On resCode 0 the Handler gets what 0 with either the driver's JSON text or the IdentityCardZ
     * itself; any other resCode goes through handlerError, which also updates mErrorCode.
     */
    @Override
    public void idInfo(IdentityCardZ info) {
        this.info = info;

        if (info.resCode == 0) {

            if (mHandler != null) {
                if (CommonUtil.getInstance().isReturnJSON()) {
                    // The JSON flag lives on the shared CommonUtil instance; readIDCardByJson sets
                    // it for its own read only.
                    mHandler.obtainMessage(0, 0, 0, getMsgIDInfo())
                            .sendToTarget();
                } else {
                    mHandler.obtainMessage(0, 0, 0, this.info).sendToTarget();
                }
            }

        } else {
            handlerError(this.info.resCode);
        }
    }

    @Override
    public void idImage(byte[] img) {
        info.avatar = img;
    }

    /**
     * Keeps the raw bytes and their formatted text on the current result object.
     */
    @Override
    public void idInfoText(byte[] infoText) {
        info.originalBytes = infoText;
        info.originalString = CardResultFormatter.format(infoText);

    }

    /**
     * Counts as success only when resCode is 0 and a photo arrived through idImage. Otherwise
     * resCode is overwritten with mErrorCode, or with -99 when no error code has been recorded.
     */
    @Override
    public IdentityCardZ readCardSync() {
        readCard();
        if (info.resCode == 0 && info.avatar != null) {
            return info;
        }
        if (mErrorCode == 0) {
            mErrorCode = -99;
        }
        info.resCode = mErrorCode;
        return info;
    }

    /**
     * Converts seconds to milliseconds, e.g. 30 becomes 30000.
     */
    public void readCard(int timeOut) {
        readCard((long) (timeOut * 1000));
    }

    /**
     * Success returns the formatted card. Failure returns JSON with result set to the code and
     * message set to the code, a space and the errorMap text, and it returns an empty string if
     * building the JSON fails.
     */
    public String readIDCardByJsonSync() {
        readCard();
        if (info.resCode == 0 && info.avatar != null) {
            return CardResultFormatter.format(info);
        }
        if (mErrorCode == 0) {
            mErrorCode = -99;
        }
        info.resCode = mErrorCode;
        JSONObject json = new JSONObject();
        try {
            json.put("result", info.resCode);
            json.put("message", info.resCode + " "
                    + errorMap.get(info.resCode));
        } catch (JSONException e) {
            return "";
        }

        return json.toString();
    }

    public String getSoftVersion() {
        return mManagerInfo.getSoftVersion();
    }

    public String getAPIVersion() {
        return mManagerInfo.getApiVersion();
    }

    /**
     * Disabling passes a null host and port 0 to the shared connector; enabling connects to its
     * built-in host on port 6100.
     */
    public void enableAutoServer(boolean flag) {
        ServerConnector connector = ServerConnector.getInstance();
        if (!flag) {
            connector.connect(null, 0);
            return;
        }

        connector.connect(ServerConnector.HOST, 6100);

    }

    public void isAutoDServer(boolean flag) {
        mManagerInfo.setAutoDServer(flag);

    }

    /**
     * Reads the package name back through PackageManager, so the result equals getPackageName
     * unless the lookup throws, in which case it is null.
     */
    public String getAppId() {
        Context cxt = mContext;
        String pkgName = cxt.getPackageName();
        String appId = null;
        try {
            ApplicationInfo appInfo = cxt.getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            appId = appInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public String getDeviceId() {
        return DeviceInfo.INSTANCE.getDeviceId(mContext);
    }

    /**
     * The new secret is a hash of the current secret, the customer sequence and the given key, so
     * each call builds on the previous value and repeated calls with the same key give different
     * secrets.
     */
    public void setAppSecretKey(String secretKey) {
        String fMac = mManagerInfo.getAppSecret();
        String e = mManagerInfo.getCustSequence();
        mManagerInfo
                .setAppSecret(DeviceUtils.hashString(fMac + e + secretKey));
    }

    /**
     * 读卡序列号
     */
    public String getSN() {
        // Returns null when the driver throws IOException.
        try {
            return readerDriver.getSn();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置最大尝试次数
     */
    public void setMaxTryCount(int count) {
        // Writes straight into the driver's field, so the next driver operation uses it.
        readerDriver.maxTryCount = count;
    }


    @Override
    public void readCard() {
        readCard(mTimeOut);
    }

    public String getIDSerialNumber() {
        return mManagerInfo.getIdSerialNumber();
    }

    //卡槽电源开启
    @Override
    public boolean cardPowerOn() {
        // The power-on reply is the card's ATR; any non-null reply counts as powered, and an
        // IOException counts as off.
        boolean powerOn;
        try {
            powerOn = (readerDriver.powerOn() == null) ? false : true;
        } catch (IOException e) {
            e.printStackTrace();
            powerOn = false;
        }
        return powerOn;
    }

    /**
     * IOException on power-off is ignored, so callers can always call this in cleanup.
     */
    @Override
    public void cardPowerOff() {
        try {
            readerDriver.powerOff();
        } catch (IOException e) {
        }
    }

    /**
     * Returns the no-device code without a reader, "-2" when power-on yields nothing or throws,
     * otherwise the ATR bytes as hex, and powers the slot off after encoding them.
     */
    public String GetSIMATR() {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }
        try {
            byte[] buff = readerDriver.powerOn();
            if (buff == null) {
                return "-2";
            }
            String atr = ByteUtil.toHexString(buff, 0, 0, buff.length);
            readerDriver.powerOff();
            return atr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "-2";
    }

    /**
     * 读取手机卡信息
     */
    public String readMobileCardInfo() {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE; // 未连接读卡器
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡异常错误码
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.readMobileCardInfo();
        cardPowerOff();
        return ret;
    }

    /**
     * 读取手机卡信息，依次尝试多种读取方式，直到不再返回-1
     */
    public String readMobileCardAllInfo() {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE; // 未连接读卡器
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡异常错误码
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.queryCardInfoPrimary();

        if (ret.equals("-1")) {
            String simNumbfer = gds.queryCardInfoSecondary();
            ret = simNumbfer;
        }

        if (ret.equals("-1")) {
            String iccid = gds.queryCardInfoTertiary();
            ret = iccid;
        }
        cardPowerOff();
        return ret;
    }

    /**
     * Returns the driver's identity data as text; idInfo sends it in JSON mode.
     */
    public String getMsgIDInfo() {

        String ret;

        ret = readerDriver.getIdInfo();

        return ret;
    }

    /**
     * Shares the guard order of the other SIM reads: no reader gives the no-device code, a failed
     * power-on gives "-2", otherwise the slot is powered off after the operator call.
     */
    public String readMobileICCardSN() {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.readMobileIccSn();
        cardPowerOff();
        return ret;
    }

    /**
     * 写手机卡
     */
    public String writeMobileCard(String jsonData) {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.writeMobileCard(jsonData);
        cardPowerOff();
        return ret;
    }

    /**
     * Same guards and power cycle as writeMobileCard, using the Sichuan write routine of the
     * operator.
     */
    public String writeMobileCardSicuan(String jsonData) {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.writeMobileCardSicuan(jsonData);
        cardPowerOff();

        return ret;
    }

    /**
     * Same guards and power cycle as writeMobileCard, using the Guizhou write routine of the
     * operator.
     */
    public String writeMobileCardGuizhou(String jsonData) {
        if (!mIsReaderConnected) {
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2"; // 提示插卡
        }

        String ret;
        SimCardOperator gds = new SimCardOperator(this);
        ret = gds.writeMobileCardGuizhou(jsonData);
        cardPowerOff();

        return ret;
    }

    @Override
    public byte[] transmitCard(byte[] apdu) {
        try {
            return readerDriver.transmit(apdu);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int readSimICCID(byte[] simICCID) {
        // readCardInfo closes the port, so the reader must be registered again after this call.
        // The return value 1 means CARDTYPE "1" and 0 means CARDTYPE "0". If simICCID is shorter
        // than the ICCID bytes, arraycopy throws and the catch returns -1.
        ICCardInfo cardInfo = null;
        try {
            cardInfo = readCardInfo();
            if (!cardInfo.retCode.equals("0")) // 读码失败
                return -1;
            if (cardInfo.CARDTYPE.equals("1")) {
                byte[] icc = cardInfo.ICCID.getBytes();
                System.arraycopy(icc, 0, simICCID, 0, icc.length);
                return 1;
            } else if (cardInfo.CARDTYPE.equals("0")) {
                byte[] icc = cardInfo.ICCID.getBytes();
                System.arraycopy(icc, 0, simICCID, 0, icc.length);
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String readSimIMSIAndMSGNumber() {

        if (!mIsReaderConnected) {
            Logger.b(TAG, "未连接写卡器");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2";
        }

        String imsi;
        String msgNumber;
        SimCardOperator gds = new SimCardOperator(this);
        imsi = gds.readImsi();

        msgNumber = gds.readMsgNumber();

        // The result joins both values with "&"; when a read fails, the operator's own return text
        // takes that place, e.g. "-1&" followed by the number.
        String str = imsi + "&" + msgNumber;
        cardPowerOff();
        return str;
    }

    @Override
    public boolean writeSimCard(String imsi, String ServiceCenterNumber) {
        if (writeIMSItoUnicom(imsi) == 1) {
            return (writeMSGNumber(ServiceCenterNumber, (byte) 0) == 1);
        } else {
            cardPowerOff();
            return false;
        }

    }

    /**
     * CARDTYPE is "1" when the IMSI query returns "-1" and "0" otherwise, and ICCID stays empty
     * when the ICCID query fails. The finally block closes the port on every path, including the
     * no-device return.
     */
    public ICCardInfo readCardInfo() {
        ICCardInfo iccardInfo = new ICCardInfo();

        try {
            if (!mIsReaderConnected) {
                iccardInfo.retCode = ICCardInfo.RES_CARD_NO_DERVICE;
                return iccardInfo;
            }

            if (!cardPowerOn()) {
                iccardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
                return iccardInfo;
            }

            SimCardOperator gds = new SimCardOperator(this);
            String imsi = gds.queryImsi();
            String iccid = gds.queryUsimNo();
            iccardInfo.CARDTYPE = "-1".equalsIgnoreCase(imsi) ? "1" : "0";
            if ("-1".equalsIgnoreCase(iccid)) {
                iccardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
                iccardInfo.ICCID = "";
            } else {
                iccardInfo.retCode = ICCardInfo.RES_CARD_SUCCESS;
                iccardInfo.ICCID = iccid;
            }

        } catch (Exception e) {
            e.printStackTrace();
            iccardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
        } finally {
            closedReader();
        }
        return iccardInfo;
    }

    /**
     * 读取Sim卡IMSI
     */
    public String readIMSI() {
        if (!mIsReaderConnected) {
            Logger.b(TAG, "未连接写卡器");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2";
        }
        String imsi;
        SimCardOperator gds = new SimCardOperator(this);
        imsi = gds.readImsi();
        cardPowerOff();
        return imsi;
    }

    /**
     * 读取Sim卡ICCID
     */
    public String readICCID() {
        if (!mIsReaderConnected) {
            Logger.b(TAG, "未连接写卡器");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }

        if (!cardPowerOn()) {
            return "-2";
        }
        String iccid;

        SimCardOperator gds = new SimCardOperator(this);
        iccid = gds.readIccid();
        cardPowerOff();
        return iccid;
    }

    /**
     * 写IMSI
     */

    public int writeIMSI(String imsi) {
        try {
            if (!mIsReaderConnected) {
                return -4;
            }
            if (!cardPowerOn()) {
                return 2;
            } else {
                SimCardOperator gds = new SimCardOperator(this);
                return gds.writeImsi(imsi, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            closedReader();
        }
    }

    /**
     * 写入短信中心
     */

    public int writeMSGNumber(String msgNumber, byte encodeBySelf) {
        try {
            if (!mIsReaderConnected) {
                return -4;
            }
            if (!cardPowerOn()) {
                return 2;
            } else {
                SimCardOperator gds = new SimCardOperator(this);
                return gds.writeMsgNumber(msgNumber, encodeBySelf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            closedReader();
        }
    }

    /**
     * 写秤机卡
     *
     * @return "0"表示成功，否则返回错误码
     */
    public String writeScaleCard(String phoneNumber, String IMSI,
                                 String overwrite, String shellWrite) {
        try {
            if (!mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }

            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }

            SimCardOperator gds = new SimCardOperator(this);
            String errcode = gds.writeScaleCard(phoneNumber, IMSI, overwrite, shellWrite);
            Logger.a("DEBUG", errcode + "");
            if ("0".equals(errcode)) {
                return "0";
            } else {
                String errcodes[] = errcode.split("\\|\\|");
                return errcodes[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closedReader();
        }

        return "-3";
    }

    /**
     * A failed power-on also returns the no-device code, and an exception returns "-1"; the port
     * is closed on every path.
     */
    public String queryImsi() {

        try {
            if (!mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }

            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }

            SimCardOperator gds = new SimCardOperator(this);
            return gds.queryImsi();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } finally {
            closedReader();
        }

    }

    /**
     * Same guard codes and port closing as queryImsi, returning the operator's phone number query.
     */
    public String queryPhoneNumber() {

        try {
            if (!mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE; // 未连接读卡器
            }

            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_NO_DERVICE; // 提示插卡异常错误码
            }

            SimCardOperator gds = new SimCardOperator(this);
            return gds.queryPhoneNumber();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } finally {
            closedReader();
        }
    }

    /**
     * Same guard codes and port closing as queryImsi; readCardInfo uses the same operator query
     * for its ICCID.
     */
    public String queryUsimNo() {
        try {
            if (!mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE; // 未连接读卡器
            }

            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_NO_DERVICE; // 提示插卡异常错误码
            }

            SimCardOperator gds = new SimCardOperator(this);
            return gds.queryUsimNo();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } finally {
            closedReader();
        }
    }

    /**
     * 写卡器信息
     */
    public sunrise.DeviceInfo getDeviceInfo() {
        Logger.c("getDeviceInfo");
        sunrise.DeviceInfo deviceInfo = new sunrise.DeviceInfo();

        try {
            readerId = readerDriver.getSn().getBytes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        deviceInfo.readerId = readerId;
        deviceInfo.readerType = 3;
        return deviceInfo;
    }

}
