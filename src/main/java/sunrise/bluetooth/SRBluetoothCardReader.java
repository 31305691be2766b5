/*
 * Wraps one Bluetooth card reader and routes every call to one of two backends, chosen in
 * registerBlueCard: a BluetoothReaderDriver (readerType 0) or an SRXGDMposReaderHelper (readerType
 * 1), picked when the device name starts with one of four prefixes. ID card results reach the
 * anonymous CardInfoListener built in initReader, which fills the shared mIdentityCardZ and posts
 * it, or an error code, to the caller's Handler. Readers whose reader code passes isIntegrated are
 * read by readIDByIntegrated instead, which sends two packets and parses text, photo and a dn
 * string itself. SIM operations share one pattern: check mIsReaderConnected, power the card on,
 * delegate to a SimCardOperator and often power the card off. Construct first, then
 * registerBlueCard, then read or write, and end with unRegisterBlueCard or closedReader.
 */
package sunrise.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.renletro.bytes.ByteUtils;
import com.renletro.util.ByteUtil;
import com.renletro.codec.IdCardParser;
import com.renletro.icardreader.model.ICCardInfo;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.CardResultFormatter;
import com.renletro.icardreader.tools.ICCardReader;
import com.renletro.icardreader.tools.ICCardType;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.protocol.ApduCommand;
import com.renletro.reader.BluetoothReaderDriver;
import com.renletro.reader.CardInfoListener;
import com.renletro.reader.DecodeServer;
import com.renletro.reader.DeviceUtils;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.Logger;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;
import com.renletro.reader.RetryPolicy;
import com.renletro.reader.ServerConnector;
import com.renletro.reader.StateListener;
import com.renletro.reader.StringUtils;
import com.zkteco.android.IDReader.WLTService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sunrise.DeviceInfo;
import sunrise.api.CommonUtil;
import sunrise.mpos.SRXGDMposReaderHelper;

public class SRBluetoothCardReader implements ICCardReader {
    private final String TAG = "SRBluetoothCardReader";
    /**
     * Built in initReader and handed to the driver. readIDByIntegrated also calls it directly, so
     * both read paths post their results through the same code.
     */
    private CardInfoListener iidCardInfoAdapter;
    /**
     * Last code passed to handlerError. readCardSync uses it when a driver read ends without a
     * photo.
     */
    private int mErrorCode;
    private Handler mHandler;
    /**
     * Target of the listener's idInfoText and idImage writes. readCard replaces it with an empty
     * object before each driver read, and idInfo swaps in the driver's own object.
     */
    private IdentityCardZ mIdentityCardZ;
    /**
     * Set only by registerBlueCard from the open result, and cleared by closedReader and
     * unRegisterBlueCard. Every SIM method checks it first.
     */
    private boolean mIsReaderConnected = false;
    private ManagerInfo mManagerInfo;
    private BluetoothReaderDriver mReaderDriver;
    private SRXGDMposReaderHelper mposReaderHelper;
    /**
     * Highest state the driver has reported since readCard last reset it to 0. connectStatus needs
     * it to be nonzero.
     */
    private int nowState = 0;
    /**
     * Default timeout in milliseconds for readCard(), changed by setTimeOut. The mpos path
     * receives it divided by 1000.
     */
    private long mTimeOut = 30000;
    /**
     * Replaced by the driver's device id bytes in getDeviceInfo. If that call fails, the last
     * value is kept.
     */
    private byte[] readerId = new byte[16];
    private String imei = "";
    /**
     * Filled from DeviceUtils at the end of initReader. handlerError looks up message text here by
     * result code.
     */
    private Map<Integer, String> errorMap = null;
    private Context context = null;
    /**
     * 0 for the driver backend, 1 for the mpos helper. Reset to 0 at the start of every
     * registerBlueCard.
     */
    private int readerType = 0;

    /**
     * context is assigned before setAppId because getAppId reads this.context. The IMEI is fetched
     * before initReader because the driver is constructed with it.
     */
    public SRBluetoothCardReader(Handler handler, Context context) {
        this.mHandler = handler;
        ManagerInfo managerInfo = ManagerInfoHolder.getInstance().getManagerInfo();
        this.mManagerInfo = managerInfo;
        // Falls back to a fresh ManagerInfo when the holder has none. That object is not stored
        // back into the holder here.
        if (managerInfo == null) {
            this.mManagerInfo = new ManagerInfo();
        }
        this.context = context;
        this.mManagerInfo.setAppId(getAppId());
        this.imei = DeviceUtils.getImei(context);
        this.mManagerInfo.setDeviceModel(DeviceUtils.INSTANCE.getDeviceModel(context));
        initReader(this.imei);
        ManagerInfoHolder.init(context);
    }

    /**
     * Posts a failure to the Handler with what, arg1 and arg2 all equal to the code, and the
     * mapped text as obj, which is null for unmapped codes.
     */
    private void handlerError(int code) {
        try {
            // Recorded before the lookup and the post, so readCardSync still sees the code if
            // either of them throws.
            this.mErrorCode = code;
            String text = this.errorMap.get(Integer.valueOf(code));
            Handler handler = this.mHandler;
            if (handler != null) {
                handler.obtainMessage(code, code, code, text).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so every failure code is logged even when posting fails or no
            // Handler is set.
            Logger.info("\u8bfb\u8eab\u4efd\u8bc1\u5931\u8d25: " + code);
        }
    }

    /**
     * Success counterpart of handlerError: the same what/arg1/arg2 layout, with the result object
     * as obj. It does nothing when the Handler is null.
     */
    private void handlerMessage(int code, Object obj) {
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.obtainMessage(code, code, code, obj).sendToTarget();
        }
    }

    private void initErrorMap() {
        this.errorMap = DeviceUtils.getErrorMap();
    }

    /**
     * str is the device IMEI passed in by the constructor. The listener, state callback and retry
     * policy created here live for the life of this reader.
     */
    private void initReader(String str) {
        this.iidCardInfoAdapter = new CardInfoListener() {

            @Override
            public void idInfoText(byte[] text) {
                // Writes into the current mIdentityCardZ, so a read must have set that object
                // first. A null text clears the bytes and leaves an empty string.
                if (text != null) {
                    SRBluetoothCardReader.this.mIdentityCardZ.originalBytes = text;
                    SRBluetoothCardReader.this.mIdentityCardZ.originalString = CardResultFormatter.format(text);
                    return;
                }
                SRBluetoothCardReader.this.mIdentityCardZ.originalBytes = null;
                SRBluetoothCardReader.this.mIdentityCardZ.originalString = "";
            }

            @Override
            public void idImage(byte[] image) {
                if (image != null) {
                    SRBluetoothCardReader.this.mIdentityCardZ.avatar = image;
                } else {
                    SRBluetoothCardReader.this.mIdentityCardZ.avatar = null;
                }
            }

            @Override
            public void idInfo(IdentityCardZ identityCardZ) {
                try {
                    SRBluetoothCardReader.this.mIdentityCardZ = identityCardZ;
                    if (SRBluetoothCardReader.this.mIdentityCardZ.resCode == 0) {
                        // While readIDCardByJson has the JSON flag set, the formatted text is
                        // stored in the driver and posted instead of the object.
                        if (CommonUtil.getInstance().isReturnJSON()) {
                            SRBluetoothCardReader.this.setMsgIDInfo(CardResultFormatter.format(identityCardZ));
                            SRBluetoothCardReader.this.handlerMessage(0, SRBluetoothCardReader.this.getMsgIDInfo());
                            return;
                        }
                        SRBluetoothCardReader.this.handlerMessage(0, SRBluetoothCardReader.this.mIdentityCardZ);
                        return;
                    }
                    SRBluetoothCardReader.this.handlerError(SRBluetoothCardReader.this.mIdentityCardZ.resCode);
                } catch (Exception e) {
                    Logger.logError("SRBluetoothCardReader", "initReader err", e);
                    // Any failure while posting is reported as -99.
                    SRBluetoothCardReader.this.handlerError(-99);
                }
            }
        };
        this.mReaderDriver = new BluetoothReaderDriver(this.context, str, this.iidCardInfoAdapter, new StateListener() {

            @Override
            public void stateChanged(int state) {
                // Keeps only increases. For example, states 1, 3, 2 leave nowState at 3 until
                // readCard resets it.
                if (state > SRBluetoothCardReader.this.nowState) {
                    SRBluetoothCardReader.this.nowState = state;
                }
            }
        }, new RetryPolicy() {

            @Override
            public boolean tryAgain(int attempt) {
                // Allows retries while the attempt number is 15 or less, so attempt 16 is refused.
                return attempt <= 15;
            }
        }, this.mManagerInfo);
        // Runs after the driver is built, so handlerError has a map only once initReader has
        // finished.
        initErrorMap();
    }

    /**
     * Decides from the reader code whether readIDByIntegrated is used. Characters 5 and 6 must
     * parse to at least 20, and the character fifth from the end must be a digit of at least 5.
     * For example, "ABCDE2175XYZ" gives 21, then '7' at index 7, so it returns true.
     */
    private boolean isIntegrated() {
        boolean integrated = false;
        try {
            String readerCode = this.mManagerInfo.getReaderCode();
            // A code of length 5 or 6 passes this check, but substring(5, 7) then throws, and the
            // catch returns false.
            if (StringUtils.isEmpty(readerCode) || readerCode.length() < 5) {
                return false;
            }
            Logger.logInfo(readerCode);
            String substring = readerCode.substring(5, 7);
            if (StringUtils.isEmpty(substring)) {
                return false;
            }
            // A non-digit pair throws NumberFormatException, which is also turned into false by
            // the catch.
            if (Integer.valueOf(substring).intValue() < 20) {
                return false;
            }
            if (Integer.valueOf(String.valueOf(readerCode.toCharArray()[readerCode.length() - 5])).intValue() >= 5) {
                integrated = true;
            }
            return integrated;
        } catch (Exception e) {
            Logger.logError("SRBluetoothCardReader", "isIntegrated err ", e);
            return false;
        }
    }

    /**
     * On the driver path the result arrives through the listener, or as a nonzero code from
     * readIdentityWithTimeout. The mpos helper gets whole seconds, so 1500 ms becomes 1.
     */
    private void readCard(long timeoutMs) {
        CommonUtil.getInstance().setFileLog(false);
        try {
            if (this.readerType == 1) {
                this.mposReaderHelper.readCard((int) (timeoutMs / 1000));
                return;
            }
            // The read mode, the state reset and the fresh IdentityCardZ must come before the
            // driver read, because the listener callbacks write into that object.
            this.mManagerInfo.setReadMode(1);
            this.nowState = 0;
            this.mIdentityCardZ = new IdentityCardZ();
            int code;
            if (isIntegrated()) {
                // readIDByIntegrated builds its own IdentityCardZ and reports through the
                // listener, so nothing more is done here.
                readIDByIntegrated();
                return;
            } else {
                code = this.mReaderDriver.readIdentityWithTimeout(timeoutMs);
            }
            if (code != 0) {
                // The error is posted before resCode is stored on the current object.
                handlerError(code);
                this.mIdentityCardZ.resCode = code;
            }
        } catch (Exception e) {
            Logger.logError("SRBluetoothCardReader", "read id err", e);
            handlerError(-99);
            // Any exception, including one from the mpos helper, is reported as -99.
            this.mIdentityCardZ.resCode = -99;
        }
    }

    /**
     * Sends two commands, parses the first reply into card fields and a photo, and takes dn from
     * the second reply. It ends by storing the result text in the driver and passing the object to
     * the listener's idInfo, which posts it.
     */
    private IdentityCardZ readIDByIntegrated() {
        CommonUtil.getInstance().setFileLog(false);
        ApduCommand sendPacket = this.mReaderDriver.sendPacket(new ApduCommand().setCommand((byte) -109).setParam((byte) 0));
        this.mIdentityCardZ = new IdentityCardZ();
        try {
            // Reply checks are made in this order: no reply or no data gives -10131, a nonzero
            // status gives -10133, and a command echo that differs from the one sent gives -10132.
            if (sendPacket == null || sendPacket.getData() == null) {
                this.mIdentityCardZ.resCode = -10131;
            } else if (sendPacket.getStatus() != 0) {
                this.mIdentityCardZ.resCode = -10133;
            } else if (sendPacket.getCommand() != -109) {
                this.mIdentityCardZ.resCode = -10132;
            } else {
                byte[] data = sendPacket.getData();
                // The text block is 256 bytes from offset 14, and the photo block is the 1024
                // bytes that follow it at offset 270. The data must therefore be at least 1294
                // bytes, or arraycopy throws and resCode becomes -99.
                byte[] textBlock = new byte[256];
                System.arraycopy(data, 14, textBlock, 0, 256);
                // The two characters at offset 248 of the text block select the parser: "I" and
                // "J" use their own extractors, and anything else, including null, goes to
                // IdCardParser.
                String extract = IdentityCardZ.extract(textBlock, 248, 2);
                try {
                    // This is kept for the "I" branch and the default branch, while the "J" branch
                    // overwrites it with CardResultFormatter output.
                    this.mIdentityCardZ.originalString = ByteUtils.bytesToString(data);
                } catch (Exception e) {
                    Logger.logError("originalString e", e);
                }
                if (extract != null && extract.equals("I")) {
                    Map<String, String> extractFPRIDInfo = IdentityCardZ.extractFPRIDInfo(textBlock, null);
                    this.mIdentityCardZ.originalBytes = textBlock;
                    this.mIdentityCardZ.idType = "I";
                    this.mIdentityCardZ.chineseName = extractFPRIDInfo.get("ID_CHINESE_NAME");
                    this.mIdentityCardZ.englishName = extractFPRIDInfo.get("ID_NAME");
                    this.mIdentityCardZ.authorityCode = extractFPRIDInfo.get("ID_ASSIGN_ORG");
                    this.mIdentityCardZ.birth = extractFPRIDInfo.get("ID_BIRTHDAY");
                    this.mIdentityCardZ.birthPrim = this.mIdentityCardZ.formatBirth(extractFPRIDInfo.get("ID_BIRTHDAY"));
                    this.mIdentityCardZ.cardNo = extractFPRIDInfo.get("ID_NUMBER");
                    this.mIdentityCardZ.nationality = extractFPRIDInfo.get("ID_NATION_NAME");
                    this.mIdentityCardZ.gender = extractFPRIDInfo.get("ID_GENDER_NAME");
                    this.mIdentityCardZ.issuanceDate = extractFPRIDInfo.get("ID_VALID_FROM");
                    this.mIdentityCardZ.expiryDate = extractFPRIDInfo.get("ID_VALID_TO");
                } else if (extract != null && extract.equals("J")) {
                    Map<String, String> extractGATIDInfo = IdentityCardZ.extractGATIDInfo(textBlock, null);
                    this.mIdentityCardZ.originalString = CardResultFormatter.format(data);
                    this.mIdentityCardZ.originalBytes = textBlock;
                    this.mIdentityCardZ.idType = "J";
                    this.mIdentityCardZ.CertType = "J";
                    this.mIdentityCardZ.name = extractGATIDInfo.get("ID_NAME");
                    this.mIdentityCardZ.address = extractGATIDInfo.get("ID_ADDRESS");
                    this.mIdentityCardZ.authority = extractGATIDInfo.get("ID_ASSIGN_ORG");
                    this.mIdentityCardZ.birth = extractGATIDInfo.get("ID_BIRTHDAY");
                    this.mIdentityCardZ.birthPrim = this.mIdentityCardZ.formatBirth(extractGATIDInfo.get("ID_BIRTHDAY"));
                    this.mIdentityCardZ.cardNo = extractGATIDInfo.get("ID_NUMBER");
                    this.mIdentityCardZ.PassCardNo = extractGATIDInfo.get("ID_ACESSNUM");
                    this.mIdentityCardZ.PassNu = extractGATIDInfo.get("ID_SIGNNUM");
                    // period joins the start and end values with a dash. For example, "A" and "B"
                    // give "A-B", and a missing value appears as "null".
                    this.mIdentityCardZ.period = extractGATIDInfo.get("ID_VALID_FROM") + "-" + extractGATIDInfo.get("ID_VALID_TO");
                    this.mIdentityCardZ.periodPrim = this.mIdentityCardZ.formatPeriod(extractGATIDInfo.get("ID_VALID_FROM"), extractGATIDInfo.get("ID_VALID_TO"));
                    this.mIdentityCardZ.gender = extractGATIDInfo.get("ID_GENDER_NAME");
                    this.mIdentityCardZ.periodStart = extractGATIDInfo.get("ID_VALID_FROM");
                    this.mIdentityCardZ.periodEnd = extractGATIDInfo.get("ID_VALID_TO");
                } else {
                    Map parseIdCard = IdCardParser.parse(textBlock, null);
                    this.mIdentityCardZ.originalBytes = textBlock;
                    this.mIdentityCardZ.name = (String) parseIdCard.get("ID_NAME");
                    this.mIdentityCardZ.address = (String) parseIdCard.get("ID_ADDRESS");
                    this.mIdentityCardZ.authority = (String) parseIdCard.get("ID_ASSIGN_ORG");
                    this.mIdentityCardZ.birth = (String) parseIdCard.get("ID_BIRTHDAY");
                    this.mIdentityCardZ.birthPrim = this.mIdentityCardZ.formatBirth((String) parseIdCard.get("ID_BIRTHDAY"));
                    this.mIdentityCardZ.cardNo = (String) parseIdCard.get("ID_NUMBER");
                    this.mIdentityCardZ.ethnicity = (String) parseIdCard.get("ID_NATION_NAME");
                    this.mIdentityCardZ.period = (String) parseIdCard.get("ID_VALID_FROM") + "-" + (String) parseIdCard.get("ID_VALID_TO");
                    this.mIdentityCardZ.periodPrim = this.mIdentityCardZ.formatPeriod((String) parseIdCard.get("ID_VALID_FROM"), (String) parseIdCard.get("ID_VALID_TO"));
                    this.mIdentityCardZ.gender = (String) parseIdCard.get("ID_GENDER_NAME");
                    this.mIdentityCardZ.periodStart = (String) parseIdCard.get("ID_VALID_FROM");
                    this.mIdentityCardZ.periodEnd = (String) parseIdCard.get("ID_VALID_TO");
                }
                byte[] photoBlock = new byte[1024];
                System.arraycopy(data, 270, photoBlock, 0, 1024);
                // WLTService.wlt2Bmp decodes the 1024-byte photo block into this 38556-byte
                // buffer. The avatar is set even if the second command below then fails.
                byte[] photo = new byte[38556];
                WLTService.wlt2Bmp(photoBlock, photo);
                this.mIdentityCardZ.avatar = photo;
                ApduCommand sendPacket2 = this.mReaderDriver.sendPacket(new ApduCommand().setCommand((byte) -107).setParam((byte) 0));
                // The second reply is checked the same way, with its own codes: -10134 for no
                // data, -10136 for a nonzero status and -10135 for a different command echo.
                if (sendPacket2 == null || sendPacket2.getData() == null) {
                    this.mIdentityCardZ.resCode = -10134;
                } else if (sendPacket2.getStatus() != 0) {
                    this.mIdentityCardZ.resCode = -10136;
                } else if (sendPacket2.getCommand() != -107) {
                    this.mIdentityCardZ.resCode = -10135;
                } else {
                    String bytesToString = ByteUtil.bytesToString(sendPacket2.getData(), 0, 0, sendPacket2.getData().length);
                    if (!StringUtils.isEmpty(bytesToString)) {
                        // The last four characters of the converted reply are dropped. A non-empty
                        // reply shorter than four characters makes substring throw, which gives
                        // -99.
                        this.mIdentityCardZ.dn = bytesToString.substring(0, bytesToString.length() - 4);
                    }
                    // resCode becomes 0 only here, once both replies have passed every check.
                    this.mIdentityCardZ.resCode = 0;
                }
            }
        } catch (Exception e2) {
            Logger.logError("SRBluetoothCardReader", "readIDByIntegrated e", e2);
            this.mIdentityCardZ.resCode = -99;
        } catch (Throwable th) {
            // Runs only for an Error, not an Exception. The text is stored and the listener is
            // notified as in the normal path before the Error propagates.
            if (this.mIdentityCardZ.resCode == 0) {
                setMsgIDInfo(CardResultFormatter.format(this.mIdentityCardZ));
            } else {
                try {
                    setMsgIDInfo(new JSONObject().put("result", this.mIdentityCardZ.resCode).toString());
                } catch (JSONException ignored) {
                }
            }
            CardInfoListener cardInfoListener = this.iidCardInfoAdapter;
            if (cardInfoListener != null) {
                cardInfoListener.idInfo(this.mIdentityCardZ);
            }
            throw th;
        }
        // On failure the stored text is a small JSON object with the code. For example, -10133
        // gives {"result":-10133}.
        if (this.mIdentityCardZ.resCode == 0) {
            setMsgIDInfo(CardResultFormatter.format(this.mIdentityCardZ));
        } else {
            try {
                setMsgIDInfo(new JSONObject().put("result", this.mIdentityCardZ.resCode).toString());
            } catch (JSONException ignored) {
            }
        }
        CardInfoListener cardInfoListener2 = this.iidCardInfoAdapter;
        if (cardInfoListener2 != null) {
            // idInfo posts the result, or the error through handlerError, to the Handler.
            cardInfoListener2.idInfo(this.mIdentityCardZ);
        }
        return this.mIdentityCardZ;
    }

    /**
     * The text is held by the driver, and getMsgIDInfo reads it back from there.
     */
    private void setMsgIDInfo(String text) {
        this.mReaderDriver.setCardText(text);
    }

    /**
     * Returns the SimCardOperator result. The two guard failures return the numeric values of the
     * ICCardInfo constants, and any exception returns 0. The card is not powered off here.
     */
    private int writeIMSItoUnicom(String imsi) {
        String code;
        try {
            if (!this.mIsReaderConnected) {
                Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
                // Integer.parseInt below requires these constants to hold numeric strings.
                // Otherwise the catch returns 0.
                code = ICCardInfo.RES_CARD_NO_DERVICE;
            } else if (!cardPowerOn()) {
                Logger.logWarn("SRBluetoothCardReader", "\u4e0a\u7535\u5931\u8d25");
                code = ICCardInfo.RES_CARD_FAILED;
            } else {
                return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeImsi(imsi, "");
            }
            return Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The same as the one-argument version, except that extra is passed to writeImsi instead of an
     * empty string.
     */
    private int writeIMSItoUnicom(String imsi, String extra) {
        String code;
        try {
            if (!this.mIsReaderConnected) {
                Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
                code = ICCardInfo.RES_CARD_NO_DERVICE;
            } else if (!cardPowerOn()) {
                Logger.logWarn("SRBluetoothCardReader", "\u4e0a\u7535\u5931\u8d25");
                code = ICCardInfo.RES_CARD_FAILED;
            } else {
                return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeImsi(imsi, extra);
            }
            return Integer.parseInt(code);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String GetSIMATR() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        }
        try {
            // Powers the card on only to read its ATR, then powers it off. An IOException gives
            // ICCardInfo.RES_CARD_FAILED.
            byte[] powerOnCard = this.mReaderDriver.powerOnCard();
            if (powerOnCard == null) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            // The ATR bytes are turned into a string before power-off, and power-off is reached
            // only when power-on returned bytes.
            String bytesToString = ByteUtil.bytesToString(powerOnCard, 0, 0, powerOnCard.length);
            this.mReaderDriver.powerOffCard();
            return bytesToString;
        } catch (IOException e) {
            e.printStackTrace();
            return ICCardInfo.RES_CARD_FAILED;
        }
    }

    /**
     * Calls the backend for the current readerType. Failures are printed and ignored.
     */
    @Override
    public void cardPowerOff() {
        try {
            if (this.readerType == 1) {
                this.mposReaderHelper.cardPowerOff();
            } else {
                this.mReaderDriver.powerOffCard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean cardPowerOn() {
        try {
            if (this.readerType == 1) {
                return this.mposReaderHelper.cardPowerOn();
            }
            if (this.mReaderDriver.powerOnCard() != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the driver backend is closed. With readerType 1 the helper stays connected, and only
     * the flag is cleared.
     */
    public void closedReader() {
        Logger.logInfo("\u5173\u95ed\u9605\u8bfb\u5668");
        try {
            if (this.readerType != 1) {
                this.mReaderDriver.closeReader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mIsReaderConnected = false;
    }

    public void configICCardType(ICCardType iCCardType) {
        this.mReaderDriver.setSlotType(iCCardType);
    }

    /**
     * Requires both a successful registerBlueCard and at least one driver state above 0 since
     * readCard last reset nowState.
     */
    public boolean connectStatus() {
        return this.mIsReaderConnected && this.nowState != 0;
    }

    /**
     * Turning it off connects with a null host and port 0, and turning it on connects to
     * ServerConnector.HOST on port 6100.
     */
    public void enableAutoServer(boolean enable) {
        if (!enable) {
            ServerConnector.getInstance().connect(null, 0);
        } else {
            ServerConnector.getInstance().connect(ServerConnector.HOST, 6100);
        }
    }

    public String getAPIVersion() {
        return this.mManagerInfo.getApiVersion();
    }

    /**
     * Looks up this application's own package, so the name is normally returned unchanged. The
     * empty string is returned only on NameNotFoundException.
     */
    public String getAppId() {
        String packageName = this.context.getPackageName();
        String str = "";
        try {
            return this.context.getPackageManager().getApplicationInfo(packageName, 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return str;
        }
    }

    public String getDeviceId() {
        return DeviceUtils.getImei(this.context);
    }

    /**
     * A failure leaves the version unset and readerId at its previous value. readerType in the
     * result is always 1 here, whichever backend is active.
     */
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            this.readerId = this.mReaderDriver.getDeviceId().getBytes();
            deviceInfo.readerVersion = this.mReaderDriver.getReaderVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceInfo.readerId = this.readerId;
        deviceInfo.readerType = 1;
        return deviceInfo;
    }

    public String getHardwareVersion() {
        try {
            return this.mReaderDriver.getReaderVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getIDSerialNumber() {
        return this.mManagerInfo.getIdSerialNumber();
    }

    public String getMsgIDInfo() {
        return this.mReaderDriver.getCardText();
    }

    /**
     * -1.0 means the voltage could not be read.
     */
    public double getPowerValue() {
        try {
            return this.mReaderDriver.getBatteryVoltage();
        } catch (IOException e) {
            e.printStackTrace();
            return -1.0d;
        }
    }

    /**
     * All five keys start as empty strings and are filled only when the reader returns a non-empty
     * name. ManagerInfo is updated from the map in every case, so a failure stores empty values.
     */
    public Map<String, String> getReaderInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("sn", "");
            hashMap.put("factoryName", "");
            hashMap.put("type", "");
            hashMap.put("verCode", "");
            hashMap.put("creatTime", "");
            String readerName = this.mReaderDriver.getReaderName();
            String readerVersion = this.mReaderDriver.getReaderVersion();
            if (!(readerName == null || readerName.equals(""))) {
                // type is the character at index 2. creatTime is characters 3 to 6 followed by the
                // decimal value of the hex digit at index 7. For example, "XY51234C0" gives type
                // "5" and creatTime "123412".
                String type = readerName.substring(2, 3);
                // A name shorter than 8 characters, or a non-hex character at index 7, throws
                // before any put, so the map keeps its empty defaults.
                String creatTime = readerName.substring(3, 7) + Integer.parseInt(readerName.substring(7, 8), 16);
                hashMap.put("sn", readerName);
                hashMap.put("factoryName", "Northwind");
                hashMap.put("type", type);
                hashMap.put("verCode", readerVersion);
                hashMap.put("creatTime", creatTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mManagerInfo.setFactoryName(hashMap.get("factoryName"));
        this.mManagerInfo.setType(hashMap.get("type"));
        this.mManagerInfo.setCreatTime(hashMap.get("creatTime"));
        this.mManagerInfo.setVerCode(hashMap.get("verCode"));
        return hashMap;
    }

    /**
     * An empty string means the name could not be read.
     */
    public String getSN() {
        try {
            return this.mReaderDriver.getReaderName();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }

    public String getSoftVersion() {
        return this.mManagerInfo.getSoftVersion();
    }

    public void isAutoDServer(boolean autoDServer) {
        this.mManagerInfo.setAutoDServer(autoDServer);
    }

    /**
     * Returns "-1" on any exception. The card is left powered on.
     */
    public String queryImsi() {
        try {
            if (!this.mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }
            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).queryImsi();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Unlike queryImsi, an exception gives "-4" here.
     */
    public String queryPhoneNumber() {
        try {
            if (!this.mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }
            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).queryPhoneNumber();
        } catch (Exception e) {
            Logger.logError("SRBluetoothCardReader", "queryPhoneNumber err", e);
            return "-4";
        }
    }

    public String queryUsimNo() {
        try {
            if (!this.mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }
            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).queryUsimNo();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * read2F99 and the other read/write methods below follow one pattern. They check the
     * connection, power the card on, run one SimCardOperator call, then power the card off and
     * return that call's result.
     */
    public String read2F99() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String read2F99 = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).read2F99();
            cardPowerOff();
            return read2F99;
        }
    }

    public String readBankCardNum() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String readBankCardNum = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).readBankCardNum();
            cardPowerOff();
            return readBankCardNum;
        }
    }

    /**
     * Uses mTimeOut, 30000 ms unless setTimeOut changed it.
     */
    public void readCard() {
        readCard(this.mTimeOut);
    }

    /**
     * Converts seconds to milliseconds, so 30 becomes 30000.
     */
    public void readCard(int seconds) {
        readCard((long) (seconds * 1000));
    }

    /**
     * retCode carries the outcome. The card is powered on but not powered off.
     */
    public ICCardInfo readCardInfo() {
        String retCode;
        ICCardInfo iCCardInfo = new ICCardInfo();
        try {
            if (!this.mIsReaderConnected) {
                retCode = ICCardInfo.RES_CARD_NO_DERVICE;
            } else if (!cardPowerOn()) {
                retCode = ICCardInfo.RES_CARD_FAILED;
            } else {
                SimCardOperator simCardOperator = this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this);
                String queryImsi = simCardOperator.queryImsi();
                String queryUsimNo = simCardOperator.queryUsimNo();
                // The card type is decided from the IMSI query: "1" when it returns "-1",
                // otherwise "0".
                iCCardInfo.CARDTYPE = "-1".equalsIgnoreCase(queryImsi) ? "1" : "0";
                if ("-1".equalsIgnoreCase(queryUsimNo)) {
                    iCCardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
                    iCCardInfo.ICCID = "";
                    return iCCardInfo;
                }
                iCCardInfo.retCode = ICCardInfo.RES_CARD_SUCCESS;
                iCCardInfo.ICCID = queryUsimNo;
                return iCCardInfo;
            }
            iCCardInfo.retCode = retCode;
            return iCCardInfo;
        } catch (Exception e) {
            e.printStackTrace();
            iCCardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
            return iCCardInfo;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the filled IdentityCardZ for all three backends. On the driver path, success is
     * judged by a non-null avatar rather than by resCode.
     */
    public IdentityCardZ readCardSync() {
        if (this.readerType == 1) {
            return this.mposReaderHelper.readCardSync();
        }
        if (isIntegrated()) {
            return readIDByIntegrated();
        }
        readCard();
        if (this.mIdentityCardZ.avatar != null) {
            return this.mIdentityCardZ;
        }
        // mErrorCode holds the last code passed to handlerError. When it is 0, -99 is used so that
        // a read with no photo never reports success.
        if (this.mErrorCode == 0) {
            this.mErrorCode = -99;
        }
        this.mIdentityCardZ.resCode = this.mErrorCode;
        return this.mIdentityCardZ;
    }

    public String readICCID() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String readIccid = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).readIccid();
            cardPowerOff();
            return readIccid;
        }
    }

    public void readIDCardByJson() {
        // The JSON flag is set for this read only, so later readCard calls post the card object.
        CommonUtil.getInstance().setReturnJSON(true);
        // The read runs inside the flag window, and the flag is cleared once the chosen read call
        // returns.
        if (this.readerType == 1) {
            this.mposReaderHelper.readIDCardByJson();
        } else if (isIntegrated()) {
            readIDByIntegrated();
        } else {
            readCard();
        }
        CommonUtil.getInstance().setReturnJSON(false);
    }

    public String readIMSI() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String readImsi = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).readImsi();
            cardPowerOff();
            return readImsi;
        }
    }

    /**
     * Tries up to three queries, moving on only while the result is "-1". The tertiary result is
     * returned even if it is also "-1".
     */
    public String readMobileCardAllInfo() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            SimCardOperator simCardOperator = this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this);
            String queryCardInfoPrimary = simCardOperator.queryCardInfoPrimary();
            if (queryCardInfoPrimary.equals("-1")) {
                queryCardInfoPrimary = simCardOperator.queryCardInfoSecondary();
            }
            if (queryCardInfoPrimary.equals("-1")) {
                queryCardInfoPrimary = simCardOperator.queryCardInfoTertiary();
            }
            cardPowerOff();
            return queryCardInfoPrimary;
        }
    }

    public String readMobileCardInfo() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String readMobileCardInfo = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).readMobileCardInfo();
            cardPowerOff();
            return readMobileCardInfo;
        }
    }

    public String readMobileICCardSN() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String readMobileIccSn = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).readMobileIccSn();
            cardPowerOff();
            return readMobileIccSn;
        }
    }

    public int readSimICCID(byte[] buffer) {
        try {
            if (this.readerType == 1) {
                // On the mpos path the helper fills the buffer and picks the return value.
                return this.mposReaderHelper.readSimICCID(buffer);
            }
            // readCardInfo performs the connection check and power-on, and reports the card type
            // that decides between 1 and 0.
            ICCardInfo readCardInfo = readCardInfo();
            // buffer must be large enough to hold the ICCID bytes. Otherwise the copy throws and the
            // method returns -1. The return value is 1 or 0 following CARDTYPE, and -1 for any
            // other outcome.
            if (readCardInfo.retCode.equals(ICCardInfo.RES_CARD_SUCCESS)) {
                if (readCardInfo.CARDTYPE.equals("1")) {
                    byte[] bytes = readCardInfo.ICCID.getBytes();
                    System.arraycopy(bytes, 0, buffer, 0, bytes.length);
                    return 1;
                } else if (readCardInfo.CARDTYPE.equals("0")) {
                    byte[] bytes2 = readCardInfo.ICCID.getBytes();
                    System.arraycopy(bytes2, 0, buffer, 0, bytes2.length);
                    return 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Joins the two results with "&". For example, readImsi "X" and readMsgNumber "Y" give "X&Y".
     */
    public String readSimIMSIAndMSGNumber() {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            SimCardOperator simCardOperator = this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this);
            String readImsi = simCardOperator.readImsi();
            String readMsgNumber = simCardOperator.readMsgNumber();
            cardPowerOff();
            return readImsi + "&" + readMsgNumber;
        }
    }

    /**
     * Returns true only when the chosen backend's open or connect call returns 0. A device with an
     * empty name returns false early, leaving mIsReaderConnected unchanged.
     */
    public boolean registerBlueCard(String address) {
        int openReader;
        if (StringUtils.isEmpty(address)) {
            return false;
        }
        // Reset first so that a previous mpos registration does not carry over to a driver device.
        this.readerType = 0;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed
            // address, and that exception is not caught here.
            BluetoothDevice remoteDevice = defaultAdapter.getRemoteDevice(address);
            if (remoteDevice != null) {
                String name = remoteDevice.getName();
                if (name == null || name.isEmpty()) {
                    Logger.logWarn("SRBluetoothCardReader", "\u84dd\u7259\u540d\u79f0btname\u4e3a\u7a7a\uff01\uff01\uff01");
                    return false;
                }
                if (name.startsWith("XGD") || name.startsWith("M2") || name.startsWith("DQ") || name.startsWith("MF")) {
                    // The helper is created once and reused by later registrations.
                    if (this.mposReaderHelper == null) {
                        this.mposReaderHelper = new SRXGDMposReaderHelper(this.mHandler, this.context);
                    }
                    this.readerType = 1;
                    openReader = this.mposReaderHelper.connectReader(address);
                } else {
                    openReader = this.mReaderDriver.openReader(address);
                }
            } else {
                // -1 stands for no device or no adapter, and it makes the connection flag false
                // below.
                openReader = -1;
            }
        } else {
            openReader = -1;
        }
        if (openReader != 0) {
            this.mIsReaderConnected = false;
        } else {
            this.mIsReaderConnected = true;
        }
        Logger.logInfo("\u8fde\u63a5\u9605\u8bfb\u5668\u7ed3\u679c:" + openReader);
        return openReader == 0;
    }

    public void setAppSecretKey(String str) {
        // The new secret hashes the old secret, the customer sequence and str joined in that
        // order. For example, "a", "b" and "c" give hashString("abc"). setCustSequence should
        // therefore come first, and each call chains onto the previous secret.
        this.mManagerInfo.setAppSecret(DeviceUtils.hashString(this.mManagerInfo.getAppSecret() + this.mManagerInfo.getCustSequence() + str));
    }

    public void setCustSequence(String str) {
        this.mManagerInfo.setCustSequence(str);
    }

    public void setDecodeServerListener(IDecodeIDServerListener iDecodeIDServerListener) {
        this.mReaderDriver.setServerListener(iDecodeIDServerListener);
    }

    public void setMaxTryCount(int count) {
        // Writes the driver's public maxFailures field directly.
        this.mReaderDriver.maxFailures = count;
    }

    /**
     * Replaces the server list with this single server.
     */
    public void setTheServer(String host, int port) {
        this.mManagerInfo.clearServers();
        this.mManagerInfo.addServer(new DecodeServer().setHost(host).setPort(port));
    }

    /**
     * Replaces the server list with these two servers, kept in this order.
     */
    public void setTheServer(String host, int port, String host2, int port2) {
        this.mManagerInfo.clearServers();
        this.mManagerInfo.addServer(new DecodeServer().setHost(host).setPort(port));
        this.mManagerInfo.addServer(new DecodeServer().setHost(host2).setPort(port2));
    }

    public void setTimeOut(long timeOut) {
        this.mTimeOut = timeOut;
    }

    @Override
    public byte[] transmitCard(byte[] apdu) {
        try {
            // apdu must not be null: it is logged before sending. Only an IOException becomes a
            // null return.
            Logger.logDebug("apdu:" + ByteUtil.bytesToString(apdu, 0, 0, apdu.length));
            if (this.readerType == 1) {
                return this.mposReaderHelper.transmitCard(apdu);
            }
            return this.mReaderDriver.transmitApdu(apdu);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The flag is cleared before disconnecting, so the reader counts as disconnected even if the
     * disconnect throws. Nothing happens when it is not connected.
     */
    public void unRegisterBlueCard() {
        try {
            if (this.mIsReaderConnected) {
                this.mIsReaderConnected = false;
                if (this.readerType == 1) {
                    this.mposReaderHelper.disconnectReader();
                } else {
                    this.mReaderDriver.closeReader();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public form of writeIMSItoUnicom, with the same return rules. The card is left powered
     * on.
     */
    public int writeIMSI(String imsi) {
        int code;
        try {
            if (!this.mIsReaderConnected) {
                code = Integer.parseInt(ICCardInfo.RES_CARD_NO_DERVICE);
            } else if (cardPowerOn()) {
                return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeImsi(imsi, "");
            } else {
                code = Integer.parseInt(ICCardInfo.RES_CARD_FAILED);
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    public int writeIMSI(String imsi, String extra) {
        int code;
        try {
            if (!this.mIsReaderConnected) {
                code = Integer.parseInt(ICCardInfo.RES_CARD_NO_DERVICE);
            } else if (cardPowerOn()) {
                return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeImsi(imsi, extra);
            } else {
                code = Integer.parseInt(ICCardInfo.RES_CARD_FAILED);
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the operator's code. The guard failures give the numeric ICCardInfo constants, and
     * exceptions give 0.
     */
    public int writeMSGNumber(String number, byte flag) {
        int code;
        try {
            if (!this.mIsReaderConnected) {
                Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
                code = Integer.parseInt(ICCardInfo.RES_CARD_NO_DERVICE);
            } else if (cardPowerOn()) {
                // The flag is passed to writeMsgNumber unchanged. Any exception gives 0.
                return (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeMsgNumber(number, flag);
            } else {
                Logger.logWarn("SRBluetoothCardReader", "\u4e0a\u7535\u5931\u8d25");
                code = Integer.parseInt(ICCardInfo.RES_CARD_FAILED);
            }
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    public String writeMobileCard(String script) {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String writeMobileCard = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeMobileCard(script);
            cardPowerOff();
            return writeMobileCard;
        }
    }

    public String writeMobileCardGuizhou(String script) {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String writeMobileCardGuizhou = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeMobileCardGuizhou(script);
            cardPowerOff();
            return writeMobileCardGuizhou;
        }
    }

    public String writeMobileCardSicuan(String script) {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String writeMobileCardSicuan = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeMobileCardSicuan(script);
            cardPowerOff();
            return writeMobileCardSicuan;
        }
    }

    /**
     * Returns "0" on success. Otherwise it returns the text after the first "||" in the operator's
     * result, so "-2||x" gives "x". A result with no "||", or a null result, throws and gives
     * "-3", as does any other exception.
     */
    public String writeScaleCard(String str, String str2, String str3, String str4) {
        try {
            if (!this.mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }
            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            String writeScaleCard = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeScaleCard(str, str2, str3, str4);
            Logger.logInfo("SRBluetoothCardReader", "" + writeScaleCard);
            return "0".equals(writeScaleCard) ? "0" : writeScaleCard.split("\\|\\|")[1];
        } catch (Exception e) {
            Logger.logError("SRBluetoothCardReader", "writeScaleCard err", e);
            return "-3";
        }
    }

    /**
     * The five-argument form, with the same "0", "||" and "-3" rules.
     */
    public String writeScaleCard(String str, String str2, String str3, String str4, String str5) {
        try {
            if (!this.mIsReaderConnected) {
                return ICCardInfo.RES_CARD_NO_DERVICE;
            }
            if (!cardPowerOn()) {
                return ICCardInfo.RES_CARD_FAILED;
            }
            String writeScaleCard = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeScaleCard(str, str2, str3, str4, str5);
            Logger.logInfo("SRBluetoothCardReader", "" + writeScaleCard);
            return "0".equals(writeScaleCard) ? "0" : writeScaleCard.split("\\|\\|")[1];
        } catch (Exception e) {
            Logger.logError("SRBluetoothCardReader", "writeScaleCard err", e);
            return "-3";
        }
    }

    public boolean writeSimCard(String imsi, String smsNo) {
        // Passes an empty extra string.
        return writeSimCard(imsi, smsNo, "");
    }

    public boolean writeSimCard(String imsi, String smsNo, String extra) {
        Logger.logInfo("\u5199\u5165IMSI:" + imsi + ",smsNo:" + smsNo);
        if (this.readerType == 1) {
            // On the mpos path the helper writes both values itself, with no connection or
            // power-on check here.
            return this.mposReaderHelper.writeSimCard(imsi, smsNo);
        }
        // Short-circuits, so the message number is written only after the IMSI write returned 1.
        // The mpos path ignores extra.
        if (writeIMSItoUnicom(imsi, extra) == 1 && writeMSGNumber(smsNo, (byte) 0) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Power-off follows the TC card script result, in the same way as the other script writers.
     */
    public String writeTCCard(String script) {
        if (!this.mIsReaderConnected) {
            Logger.logWarn("SRBluetoothCardReader", "\u672a\u8fde\u63a5\u5199\u5361\u5668");
            return ICCardInfo.RES_CARD_NO_DERVICE;
        } else if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        } else {
            String writeTcCard = (this.readerType == 1 ? new SimCardOperator(this.mposReaderHelper) : new SimCardOperator(this)).writeTcCard(script);
            cardPowerOff();
            return writeTcCard;
        }
    }
}
