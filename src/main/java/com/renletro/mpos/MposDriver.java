/*
 * Drives a card terminal by building ApduFrame commands (two prefix bytes, a data body and a CRC
 * trailer) and sending every one through CardChannel.transmit. On top of that it powers the
 * ID-card and SAM slots, searches for cards, reads and writes 512-byte records, passes APDUs to
 * contact or RF cards and reads bank card numbers. Many replies count as success only when the
 * first data byte is zero. readIdCard starts an asynchronous decode in NfcIdCardReader, then
 * blocks on a shared lock until readIDSuccess or handlerError sets callbackDone, or until 15 s
 * pass. As the ReaderEventListener, it answers the decoder's openId, authId and readInfo callbacks
 * through Reader and IDReaderTrans.
 */
package com.renletro.mpos;

import android.content.Context;
import android.os.Handler;

import com.renletro.bytes.BytesCodec;
import com.renletro.util.ByteUtil;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.NfcIdCardReader;
import com.renletro.icardreader.tools.ReaderEventListener;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.nfc.Reader;
import com.renletro.reader.AuthServerClient;
import com.renletro.reader.DeviceInfo;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.Logger;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;
import com.renletro.reader.xgdmpos.data.ApduFrame;
import com.renletro.reader.xgdmpos.data.DesCipher;
import com.renletro.reader.xgdmpos.data.IDReaderTrans;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as both the command layer for the terminal and the listener that NfcIdCardReader and
 * IDReaderTrans call back into, so both of those hold a reference to this instance.
 */
public class MposDriver implements ReaderEventListener {

    /**
     * Loaded from DeviceInfo during init; handlerError looks up the text for a code here, and an
     * unknown code yields null text in the posted message.
     */
    private Map<Integer, String> errorMessages;
    private Handler handler;
    private Context context;
    private IDReaderTrans transport;
    private Reader nfcReader;
    private NfcIdCardReader idDecoder;
    /**
     * Every command in this class goes through this channel. It is built in init from managerInfo,
     * so the no-argument constructor hands it a null ManagerInfo.
     */
    private CardChannel cardDriver;
    private ManagerInfo managerInfo;
    /**
     * Cleared by readIdCard before each request and set by readIDSuccess; readIdCard reads it
     * after the wait ends.
     */
    protected IdentityCardZ identityCard;
    /**
     * Zero means no error has been recorded. handlerError stores its code here, and readIdCard
     * substitutes -8 only while it is still zero.
     */
    private int resultCode;

    /**
     * Monitor for the callbackDone handshake between readIdCard and the two completion callbacks.
     */
    private Object lock = new Object();
    private boolean callbackDone;
    private SearchTask stopTask;
    /**
     * Reset to 0 by sendCypherRequest and only ever raised by updateProgress, so within one read
     * it goes 10 and then 100.
     */
    private int progress;
    /**
     * When true, readIDSuccess posts the decoder's getIdInfo() string to the handler instead of
     * the IdentityCardZ object.
     */
    private boolean bankCardMode = false;

    public void setIdListener(IDecodeIDServerListener tt) {
        idDecoder.setListener(tt);
    }

    public void setBankCardMode(boolean flag) {
        bankCardMode = flag;
    }

    /**
     * A null handler or context simply leaves that field null. managerInfo is assigned before init
     * because init passes it to CardChannel.
     */
    public MposDriver(Handler hander, Context mContext,
                      ManagerInfo managerInfo) {
        if (hander != null) {
            this.handler = hander;
        }
        if (mContext != null) {
            this.context = mContext;
        }
        this.managerInfo = managerInfo;
        init();
    }

    /**
     * Leaves handler, context and managerInfo null; only init runs.
     */
    public MposDriver() {
        init();
    }

    /**
     * CardChannel is created first. NfcIdCardReader and IDReaderTrans both receive this instance,
     * so their callbacks come back here.
     */
    private void init() {
        this.cardDriver = new CardChannel(managerInfo);
        idDecoder = new NfcIdCardReader(this);
        nfcReader = new Reader();
        transport = new IDReaderTrans(this);
        loadErrorMessages();
    }

    private int queryState() {
        return cardDriver.getState();
    }

    private void loadErrorMessages() {
        errorMessages = DeviceInfo.getErrorMessages();
    }

    /**
     * Delegates to CardChannel and returns its int result unchanged.
     */
    public int setDeviceParam(String param) {
        return cardDriver.setDeviceParam(param);
    }

    /***
     * @param data
     * @return 0 success else fail
     */
    public int readDeviceInfo(byte[][] data) {
        // The caller must preallocate rows 0 to 13 of data with lengths
        // 1,1,16,20,20,20,64,2,20,16,1,1,1,1. The reply body is cut at fixed offsets, so a full
        // reply needs at least 184 bytes.
        ApduFrame send = new ApduFrame();
        send.setPrefix((byte) 0xf1, (byte) 0xd1);
        send.setTrailer(send.getCrc());

        ApduFrame result = transmit(send);
        try {
            // Only 18 bytes are checked here. A shorter body throws inside the copies, is logged,
            // and the method returns -1.
            if (result == null || result.getData().length < 18) {
                return -1;
            }
            byte[] sd = result.getData();
            // Offsets accumulate from the field lengths: row 3 starts at 18 = 1+1+16, and row 13
            // takes byte 183.
            System.arraycopy(sd, 0, data[0], 0, 1);
            System.arraycopy(sd, 1, data[1], 0, 1);
            System.arraycopy(sd, 2, data[2], 0, 16);
            System.arraycopy(sd, 18, data[3], 0, 20);
            System.arraycopy(sd, 38, data[4], 0, 20);
            System.arraycopy(sd, 58, data[5], 0, 20);
            System.arraycopy(sd, 78, data[6], 0, 64);
            System.arraycopy(sd, 142, data[7], 0, 2);
            System.arraycopy(sd, 144, data[8], 0, 20);
            System.arraycopy(sd, 164, data[9], 0, 16);
            System.arraycopy(sd, 180, data[10], 0, 1);
            System.arraycopy(sd, 181, data[11], 0, 1);
            System.arraycopy(sd, 182, data[12], 0, 1);
            System.arraycopy(sd, 183, data[13], 0, 1);
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "已捕抓的异常", e);
            return -1;
        }

        // Logging happens only after every copy has succeeded.
        Logger.info("SRMPOSDriver",
                "readDeviceInfo data:"
                        + ByteUtil.bytesToHex(result.getData(), 0, 0,
                        result.getData().length));
        return 0;
    }

    /**
     * The queried state is discarded. The optional stopTask is cancelled only when one is set.
     */
    public void stop() {
        this.queryState();
        if (stopTask != null) {
            stopTask.cancel();
        }
    }

    /**
     * Single path for all frames in this class. It can return null, and callers handle that
     * differently: some check for it and others let the resulting exception fall into their catch.
     */
    public ApduFrame transmit(ApduFrame send) {
        return cardDriver.transmit(send);
    }

    public boolean powerOnIdCard() {
        return powerOn((byte) 0x00);
    }

    /**
     * The body is six bytes: the slot selector, four zero bytes, then 0x01. Success requires a
     * reply whose first data byte is 0x00; a null reply, an empty body or any exception yields
     * false.
     */
    private boolean powerOn(byte select) {
        try {
            ApduFrame cardPowerOn = new ApduFrame();
            cardPowerOn.setPrefix((byte) 0xe1, (byte) 0x03);
            byte[] cardPowerOnData = new byte[6];
            cardPowerOnData[0] = select;
            cardPowerOnData[1] = 0x00;
            cardPowerOnData[5] = 0x01;
            cardPowerOn.setData(cardPowerOnData);
            cardPowerOn.setTrailer(cardPowerOn.getCrc());
            ApduFrame powerOnData = transmit(cardPowerOn);
            if (null == powerOnData
                    || powerOnData.getData()[0] != ((byte) 0x00)) {
                Logger.warn("SRMPOSDriver", "cardPowerOn fail");
                return false;
            }
            Logger.info("SRMPOSDriver", "cardPowerOn success");
            return true;
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "cardPowerOn err", e);
            return false;
        }
    }

    public void powerOffIdCard() {
        powerOff((byte) 0x00);
    }

    public boolean powerOnSam() {
        return powerOn((byte) 0x04);
    }

    public void powerOffSam() {
        powerOff((byte) 0x04);
    }

    /**
     * Best effort: the reply is ignored and errors are only logged, so callers never learn whether
     * power-off worked.
     */
    private void powerOff(byte select) {
        ApduFrame cardPowerOff = new ApduFrame();
        cardPowerOff.setPrefix((byte) 0xe1, (byte) 0x04);
        cardPowerOff.setData(select);
        cardPowerOff.setTrailer(cardPowerOff.getCrc());
        try {
            transmit(cardPowerOff);
        } catch (Exception e) {
            Logger.warn("SRMPOSDriver", "cardPowerOff err");
        }
    }

    /**
     * @param gogcke
     * @param gogckf
     * @return true success else fail
     */
    public boolean updateWorkKey(byte[] gogcke, byte[] gogckf) {
        // The body is four fixed bytes, a length byte, the first key, a 0x04 marker byte, then the
        // second key, so its size is 6 + both key lengths.
        if (gogcke == null || gogcke.length < 1)
            return false;
        try {
            ApduFrame send = new ApduFrame();
            send.setPrefix((byte) 0xf1, (byte) 0xd7);
            byte[] data = new byte[6 + gogcke.length + gogckf.length];
            data[0] = 0x03;
            data[1] = 0x01;
            data[2] = 0x02;
            data[3] = 0x00;
            // The length goes out as decimal digits read as hex: a 16-byte key gives the string
            // "16", which hexToBytes turns into byte 0x16.
            byte[] hex = ByteUtil.hexToBytes("" + gogcke.length);
            data[4] = hex[0];
            System.arraycopy(gogcke, 0, data, 5, gogcke.length);
            data[5 + gogcke.length] = 0x04;
            System.arraycopy(gogckf, 0, data, 6 + gogcke.length, gogckf.length);
            send.setData(data);
            send.setTrailer(send.getCrc());

            // A null reply throws when getData is called; the catch logs it and returns false.
            ApduFrame result = transmit(send);
            if (result.getData() == null
                    || result.getData()[0] != ((byte) 0x00)) {
                return false;
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "updateWorkKey err", e);
            return false;
        }

        return true;
    }

    /**
     * @param d1_pin
     * @return true success else fail
     */
    public boolean authenticateMessage(byte[] d1_pin) {
        // Needs a key of at least 16 bytes. A fixed 8-byte constant is encrypted with it by
        // DesCipher, and the ciphertext becomes the APDU sent to the terminal.
        if (d1_pin == null || d1_pin.length < 16)
            return false;
        try {
            byte[] d4_data = ByteUtil.hexToBytes("6D65737361676520");
            byte[] apdu = DesCipher.encrypt(d4_data, d1_pin, 0, d1_pin.length);
            ApduFrame send = new ApduFrame();
            send.setPrefix((byte) 0xf1, (byte) 0xf1);
            byte[] data = new byte[20];
            data[0] = 0x03;
            data[1] = 0x01;
            // The ciphertext length is written as two bytes at offsets 2 and 3, and the ciphertext
            // starts at offset 4. The 20-byte body therefore holds at most 16 bytes; a longer
            // result throws and returns false.
            System.arraycopy(ByteUtil.intToBytes(apdu.length, 2), 0, data, 2, 2);// 长度
            System.arraycopy(apdu, 0, data, 4, apdu.length);// APDU
            send.setData(data);
            send.setTrailer(send.getCrc());
            ApduFrame result = transmit(send);
            if (result.getData() == null
                    || result.getData()[0] != ((byte) 0x00)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public byte[] readInfo(byte[] data) {
        return nfcReader.readInfo(transport, data);
    }

    /**
     * Searches with format 0x04 and reports a card only when the reply's first byte is also 0x04;
     * a null reply gives false.
     */
    public boolean detectCard() {
        byte[] mr = startSearchCard((byte) 0x04);
        if (mr != null && mr[0] == ((byte) 0x04)) {
            return true;
        }
        return false;
    }

    @Override
    public void handlerError(int errorCode) {
        try {
            powerOffSam();
            stopSearchCard();
            resultCode = errorCode;
            String tipStr = errorMessages.get(errorCode);
            if (tipStr == null) {
                tipStr = errorMessages.get(errorCode);
            }
            if (handler != null) {
                handler.obtainMessage(errorCode, errorCode, errorCode, tipStr)
                        .sendToTarget();
            }
            synchronized (lock) {
                callbackDone = true;
                lock.notify();
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "handlerError exce", e);
        }

    }

    /**
     * The body is the format byte followed by four fixed bytes. It returns a copy of the reply
     * data, or null when the reply is null or an exception is logged.
     */
    private byte[] startSearchCard(byte format) {
        byte[] result = null;
        try {
            ApduFrame apduQuery = new ApduFrame();
            apduQuery.setPrefix((byte) 0xd1, (byte) 0xd1);
            apduQuery.setData(format, (byte) 0x00, (byte) 0x0e, (byte) 0x00,
                    (byte) 0x06);
            apduQuery.setTrailer(apduQuery.getCrc());

            ApduFrame queryData = transmit(apduQuery);
            if (queryData != null) {
                result = new byte[queryData.getData().length];
                System.arraycopy(queryData.getData(), 0, result, 0,
                        queryData.getData().length);
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "startSearchCard err", e);
        }
        return result;
    }

    /**
     * Starts a search with format 0x02 and discards the reply.
     */
    public void startRfSearch() {
        startSearchCard((byte) 0x02);
    }

    /**
     * Errors are only logged, so this can be called during cleanup without throwing.
     */
    public void stopSearchCard() {
        ApduFrame apduStop = new ApduFrame();
        apduStop.setPrefix((byte) 0xd1, (byte) 0xd2);
        apduStop.setData((byte) 0x07);
        apduStop.setTrailer(apduStop.getCrc());
        try {
            transmit(apduStop);
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "stopSearchCard err", e);
        }
    }

    /**
     * The body is 531 bytes: 0x01, the index, 15 zero bytes, the two-byte length 512, then data.
     * Shorter data is zero-padded; longer data throws and returns false. The index is cast to a
     * byte, so 257 is sent as 1.
     */
    public boolean writeRecordData(byte[] data, int index) {
        try {
            ApduFrame send = new ApduFrame();
            send.setPrefix((byte) 0xc1, (byte) 0xd4);
            byte[] sd = new byte[19 + 256 * 2];
            // The length field always states 512, whatever data.length is.
            byte[] b_len = ByteUtil.intToBytes(256 * 2, 2);
            sd[0] = 0x01;
            sd[1] = (byte) index;
            System.arraycopy(b_len, 0, sd, 17, 2);
            System.arraycopy(data, 0, sd, 19, data.length);
            send.setData(sd);
            send.setTrailer(send.getCrc());
            ApduFrame read = transmit(send);
            if (read.getData() != null && read.getData()[0] == 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "writeRecordData err", e);
        }
        return false;
    }

    /**
     * Returns 512 bytes taken from reply offset 4. A null reply returns the untouched zero-filled
     * buffer rather than null, and a reply too short for the copy returns null through the catch.
     */
    public byte[] readRecordData(int index) {
        byte[] result = new byte[256 * 2];
        try {
            ApduFrame apduReadData = new ApduFrame();
            apduReadData.setPrefix((byte) 0xc1, (byte) 0xd3);
            byte[] data = new byte[17];
            data[0] = 0x02;
            data[1] = (byte) index;
            apduReadData.setData(data);
            apduReadData.setTrailer(apduReadData.getCrc());

            ApduFrame apduRead = transmit(apduReadData);
            // The first four reply bytes are skipped, so the reply needs at least 516 data bytes.
            if (apduRead != null) {
                System.arraycopy(apduRead.getData(), 4, result, 0,
                        256 * 2);
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "readRecordData err", e);
            return null;
        }
        return result;
    }

    public byte[] cardTransmit(byte[] capdu) {
        return cardTransmitTyped(capdu, (byte) 0);
    }

    /**
     * The body is the type byte, a two-byte APDU length, then the APDU. capdu is dereferenced
     * before the try, so a null capdu throws to the caller.
     */
    public byte[] cardTransmitTyped(byte[] capdu, byte type) {
        ApduFrame send = new ApduFrame();
        send.setPrefix((byte) 0xe1, (byte) 0x05);
        byte[] data = new byte[3 + capdu.length];
        data[0] = type;
        byte[] b_len = ByteUtil.intToBytes(capdu.length, 2);
        System.arraycopy(b_len, 0, data, 1, 2);
        System.arraycopy(capdu, 0, data, 3, capdu.length);
        send.setData(data);
        send.setTrailer(send.getCrc());
        byte[] result = null;
        String send_str = "";
        String recive_str = "";
        try {
            send_str = ByteUtil.bytesToHex(send.toBytes(), 0, 0, send.toBytes().length);
            ApduFrame read = transmit(send);
            // A null reply throws here and the catch returns the still-null result, so the null
            // branch below is never reached for that case.
            if (read.getData()[0] == 0) {
                Logger.info("SRMPOSDriver", "CardTransmit success");
            } else {
                if (null != read && null != read.toBytes()) {
                    recive_str = ByteUtil.bytesToHex(read.toBytes(), 0, 0, read.toBytes().length);
                    Logger.warn("SRMPOSDriver",
                            "CardTransmit fail" + " send: " + send_str + "\n"
                                    + " recive: " + recive_str);
                } else {
                    recive_str = "null";
                    Logger.warn("SRMPOSDriver",
                            "CardTransmit fail" + " send: " + send_str + "\n"
                                    + " recive: " + recive_str);
                }

                return null;
            }
            // Drops the first three reply bytes. For example, a 5-byte reply body returns 2 bytes,
            // and a body shorter than 3 bytes throws and returns null.
            result = new byte[read.getData().length - 3];
            System.arraycopy(read.getData(), 3, result, 0, result.length);
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "cardTransmit err", e);
            return result;
        }
        return result;
    }

    /**
     * 获取文字信息
     *
     * @return
     */
    public String readBankMagneticCard() {
        // Returns "-99" on a null frame, an empty body or any exception. It returns "-2" when the
        // first byte is neither 0x01 nor 33. Otherwise it returns 19 bytes from offset 1, "=",
        // then 4 bytes from offset 45, so the body needs at least 49 bytes.
        ApduFrame apdutrack = new ApduFrame();
        apdutrack.setPrefix((byte) 0xd1, (byte) 0xd1);
        apdutrack.setData((byte) 0x01, (byte) 0x00, (byte) 0x1e, (byte) 0x00,
                (byte) 0x01);
        apdutrack.setTrailer(apdutrack.getCrc());

        byte[] result = null;
        String track = "-99";
        try {
            ApduFrame frame = transmit(apdutrack);
            if (frame != null) {
                result = new byte[frame.getData().length];
                if (result.length > 0) {
                    System.arraycopy(frame.getData(), 0, result, 0,
                            result.length);
                } else {
                    return track;
                }
                // 33 is 0x21; either leading byte is accepted as a successful read.
                if (result[0] != 0x01 && result[0] != 33) {
                    track = "-2";
                    return track;
                }
                // The bytes become text through the platform default charset.
                byte[] track1 = new byte[19];
                System.arraycopy(result, 1, track1, 0, track1.length);
                track = new String(track1);

                byte[] track2 = new byte[4];
                System.arraycopy(result, 45, track2, 0, track2.length);
                String track2Str = new String(track2);
                return track + "=" + track2Str;
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "readBankMagneticCard err", e);
        }
        return "-99";
    }

    /**
     * Blocks up to 15 s for readIDSuccess or handlerError. A missing card or a card without an
     * avatar is returned with resCode -8 when no error code was recorded.
     */
    public IdentityCardZ readIdCard() {
        // Resets shared state before sending, so a result or code from an earlier call cannot be
        // returned.
        synchronized (lock) {
            callbackDone = false;
            identityCard = null;
            resultCode = 0;
        }
        // On failure sendCypherRequest calls handlerError synchronously, which sets callbackDone
        // before the wait, so the loop below exits at once.
        sendCypherRequest();
        synchronized (lock) {
            try {
                // The loop tolerates spurious wakeups by recomputing the time left. For example, a
                // wake at 4 s with callbackDone still false waits about 11 s more.
                long deadline = System.currentTimeMillis() + 1000 * 15;
                long left = 1000 * 15;
                while (!callbackDone && left > 0) {
                    lock.wait(left);
                    left = deadline - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A card counts as a success only when its avatar is present; any other outcome is
        // returned carrying a resCode.
        if (identityCard != null && identityCard.avatar != null) {
            return identityCard;
        } else {
            if (identityCard == null) {
                identityCard = new IdentityCardZ();
            }
            if (resultCode == 0) {
                resultCode = -8;
            }
            identityCard.resCode = resultCode;
        }
        return identityCard;
    }

    /**
     * Fills managerInfo with channel, status and device id, then builds a device-encrypted token
     * and stores it as JSON under "mpos_cypher". Only after that does it start the decoder. On
     * failure it reports -10130 through handlerError and does not start the decoder.
     */
    public void sendCypherRequest() {
        progress = 0;

        managerInfo.setChannel("MPOS");
        managerInfo.setStatus(1);
        String deviceID = DeviceInfo.INSTANCE.getDeviceId(context);
        managerInfo.setDeviceId(deviceID);
        JSONObject authIdRequest = new JSONObject();
        Date date = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The id comes from the ManagerInfoHolder instance, not from the managerInfo field updated
        // just above.
        String secret = ManagerInfoHolder.getInstance().getManagerInfo()
                .getDeviceId();
        // The plaintext is the id followed by a 17-digit timestamp, in default-charset bytes. A
        // 15-character id gives 32 bytes, already a multiple of 16, so generateEncryptData adds no
        // padding.
        byte[] timeData = (secret + fmt.format(date)).getBytes();
        try {
            byte[] mposCypher = generateEncryptData(timeData);
            if (null == mposCypher) {
                Logger.warn("SRMPOSDriver", "mposCypher null");
                handlerError(-10130);
                return;
            }
            // The same Date is formatted both times, so the MD5 suffix matches the timestamp
            // inside the encrypted part.
            String sendStr = BytesCodec.encode(mposCypher) + AuthServerClient.md5Hex(fmt.format(date));
            authIdRequest.put("mpos_cypher", sendStr);
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", e);
            handlerError(-10130);
            return;
        }
        // The request must be stored on managerInfo before idDecoder.start(), which runs next.
        managerInfo.setRequest(authIdRequest);
        updateProgress(10);
        idDecoder.start();
    }

    public String getIdInfo() {
        return idDecoder.getIdInfo();
    }

    /**
     * Returns "-2" when no card is detected and "-3" when the SAM does not power on. Otherwise it
     * returns readBankCardNumber's result, which is "" on failure.
     */
    public String readBankCard() {
        String strError = "";
        if (!detectCard()) {
            strError = "-2";
            return strError;
        }
        if (!powerOnSam()) {
            strError = "-3";
            return strError;
        }

        strError = this.readBankCardNumber();

        return strError;
    }

    /**
     * Sends four APDUs in order: a select by a fixed name, a record read, a select completed from
     * the second reply, and a second record read. Only the last reply is parsed.
     */
    private String readBankCardNumber() {
        Logger.debug("readBankCardNum");
        String[] apduArray = {"00A404000E315041592E5359532E4444463031",
                "00B2010C00", "00A40400", "00B2011400"};
        String data = "";
        for (int i = 0; i < apduArray.length; i++) {
            data = transmitHex(apduArray[i]);
            if (null != data && !data.equals("")) {
                // The last four hex characters are the two-byte status word, and every step must
                // end in 9000 or the loop empties data and stops.
                String sw = data.substring(data.length() - 4, data.length());
                if (sw.equals("9000")) {
                    // append the selected application id to the next SELECT command
                    if (i == 1) {
                        // Byte 5 of the reply is a length. substring(10, 12 + 2*len) takes that
                        // byte plus len value bytes. With len 7 that is substring(10, 26), 16 hex
                        // characters, appended after the 00A40400 header.
                        int dataLen = com.renletro.bytes.ByteUtils
                                .bytesToInt(
                                        true,
                                        0,
                                        1,
                                        new byte[]{ByteUtil.hexToBytes(data)[5]});
                        apduArray[i + 1] += data.substring(10, 12 + 2 * dataLen);
                    }
                } else {
                    data = "";
                    break;
                }
            } else {
                data = "";
                break;
            }
        }
        // Only a final reply longer than 20 hex characters is parsed. The status word is stripped,
        // and tags are read from the third element of the first record. EMV tags 5A (PAN) and 5F24
        // (expiry date) are joined with "=", and an absent tag appears as the text null.
        if (data.length() > 20) {
            data = data.substring(0, data.length() - 4);
            List<String[]> tags = SimCardOperator.parseRecords(data);
            String[] tagData = tags.get(0);
            Map<String, String> tagsMap = SimCardOperator.parseTags(tagData[2]);
            String dataStr = tagsMap.get("5A");
            String timeStr = tagsMap.get("5F24");
            data = dataStr + "=" + timeStr;
            // Removes every uppercase F in the combined string, including any in the date part.
            data = data.replace("F", "");
        }
        return data;
    }

    /**
     * Uppercases the hex, sends it over the RF path (type 6) and returns the reply as hex. It
     * returns null when the call throws or yields null.
     */
    private String transmitHex(String apdu) {
        apdu = apdu.toUpperCase();
        Logger.debug("apdu:" + apdu);
        byte[] apdu_hex = ByteUtil.hexToBytes(apdu);
        byte[] response;
        try {
            response = rfCardTransmit(apdu_hex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (response == null) {
            return null;
        }
        String apduback = ByteUtil.bytesToHex(response, 0, 0, response.length);
        Logger.info("result:" + apduback);
        return apduback;
    }

    public byte[] rfCardTransmit(byte[] capdu) {
        return cardTransmitTyped(capdu, (byte) 6);
    }

    /**
     * The body is 0x01, 0x00, 0x02, 0x03, then 16 zero bytes, a two-byte length at offset 20 and
     * the data from offset 22. The reply status is not checked: its first three bytes are dropped,
     * and a null reply ends in the catch with null.
     */
    public byte[] generateDecryptData(byte[] nfc_cypher) {
        byte[] result = null;
        try {
            ApduFrame send = new ApduFrame();
            send.setPrefix((byte) 0xf1, (byte) 0xd4);
            byte[] data = new byte[22 + nfc_cypher.length];
            data[0] = 0x01;
            data[1] = 0x00;
            data[2] = 0x02;
            data[3] = 0x03;
            byte[] b_len = ByteUtil.intToBytes(nfc_cypher.length, 2);
            System.arraycopy(b_len, 0, data, 20, 2);
            System.arraycopy(nfc_cypher, 0, data, 22, nfc_cypher.length);
            send.setData(data);
            send.setTrailer(send.getCrc());

            ApduFrame decypher = transmit(send);
            result = new byte[decypher.getData().length - 3];
            System.arraycopy(decypher.getData(), 3, result, 0, result.length);
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "generateDecryptData err", e);
        }

        return result;
    }

    /**
     * Same frame as generateDecryptData but with first byte 0x00. The result is a 4-byte length of
     * the unpadded input followed by the reply from offset 3.
     */
    public byte[] generateEncryptData(byte[] nfc_cypher) {
        byte[] result = null;
        try {
            // Computed before padding, so it records the original length; only its first four
            // bytes are used.
            byte[] len = com.renletro.bytes.ByteUtils.intToBytes(
                    nfc_cypher.length, true);
            // Zero-pads up to the next multiple of 16. For example, 20 bytes become 20 - 4 + 16 =
            // 32, while exact multiples are left as they are.
            if (nfc_cypher.length % 16 != 0) {
                byte[] cypher = new byte[nfc_cypher.length
                        - (nfc_cypher.length % 16) + 16];
                Arrays.fill(cypher, (byte) 0);
                System.arraycopy(nfc_cypher, 0, cypher, 0, nfc_cypher.length);
                nfc_cypher = cypher;
            }

            ApduFrame send = new ApduFrame();
            send.setPrefix((byte) 0xf1, (byte) 0xd4);
            byte[] data = new byte[22 + nfc_cypher.length];
            data[0] = 0x00;
            data[1] = 0x00;
            data[2] = 0x02;
            data[3] = 0x03;
            byte[] b_len = ByteUtil.intToBytes(nfc_cypher.length, 2);
            System.arraycopy(b_len, 0, data, 20, 2);
            System.arraycopy(nfc_cypher, 0, data, 22, nfc_cypher.length);
            send.setData(data);
            send.setTrailer(send.getCrc());

            ApduFrame cypher = transmit(send);
            if (cypher != null && cypher.getData() != null) {
                byte[] cy = cypher.getData();
                // Sized for 4 length bytes plus the reply after its 3-byte header. A 35-byte reply
                // gives 32 payload bytes and a 36-byte result.
                result = new byte[cy.length + 1];
                System.arraycopy(len, 0, result, 0, 4);
                System.arraycopy(cypher.getData(), 3, result, 4, result.length - 4);
            }
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "generateEncryptData err", e);
        }

        return result;
    }

    @Override
    public byte[] openId() {
        if (detectCard()) {
            if (powerOnSam()) {
                return nfcReader.openId(transport);
            }
        }
        return null;
    }

    @Override
    public byte[] authId(byte[] data) {
        transport.setAuth(true);
        byte[] resu = nfcReader.authId(transport, data);
        transport.setAuth(false);
        return resu;
    }

    /**
     * Framed like a type-6 cardTransmitTyped. After the APDU it adds 7 bytes: 0x00, 0x05 and a
     * fixed 5-byte command. The two-byte length field counts only capdu.
     */
    public byte[] rfCardTransmitAuthid(byte[] capdu) {
        ApduFrame send = new ApduFrame();
        send.setPrefix((byte) 0xe1, (byte) 0x05);
        byte[] data = new byte[3 + capdu.length + 7];
        data[0] = (byte) 6;
        byte[] b_len = ByteUtil.intToBytes(capdu.length, 2);
        System.arraycopy(b_len, 0, data, 1, 2);
        System.arraycopy(capdu, 0, data, 3, capdu.length);
        // Space for these seven bytes comes from the "+ 7" in the body size above.
        data[3 + capdu.length] = (byte) 0;
        data[4 + capdu.length] = (byte) 0x05;
        System.arraycopy(ByteUtil.hexToBytes("0084000008"), 0, data, 5 + capdu.length,
                5);
        send.setData(data);
        send.setTrailer(send.getCrc());
        byte[] result = null;
        String send_str = "";
        String recive_str = "";
        try {
            send_str = ByteUtil.bytesToHex(send.toBytes(), 0, 0, send.toBytes().length);
            ApduFrame read = transmit(send);
            if (read.getData()[0] == 0) {
                Logger.info("SRMPOSDriver", "CardTransmit success");
            } else {
                if (null != read && null != read.toBytes()) {
                    recive_str = ByteUtil.bytesToHex(read.toBytes(), 0, 0, read.toBytes().length);
                    Logger.warn("SRMPOSDriver",
                            "CardTransmit fail" + " send: " + send_str + "\n"
                                    + " recive: " + recive_str);
                } else {
                    recive_str = "null";
                    Logger.warn("SRMPOSDriver",
                            "CardTransmit fail" + " send: " + send_str + "\n"
                                    + " recive: " + recive_str);
                }

                return null;
            }

            // Unlike cardTransmitTyped, only the first reply byte is dropped.
            result = new byte[read.getData().length - 1];
            System.arraycopy(read.getData(), 1, result, 0, result.length);
            Logger.debug("SRMPOSDriver", ByteUtil.bytesToHex(result, 0, 0, result.length));
        } catch (Exception e) {
            Logger.error("SRMPOSDriver", "rfCardTransmitAuthid err", e);
            return result;
        }
        return result;
    }

    @Override
    public ManagerInfo getManagerInfo() {
        return managerInfo;
    }

    @Override
    public Context getmContext() {
        return context;
    }

    @Override
    public void readIDSuccess(IdentityCardZ card) {
        powerOffSam();
        stopSearchCard();
        identityCard = card;
        if (null != handler) {
            // In bank card mode the message carries the decoder's getIdInfo() string; otherwise it
            // carries the card object.
            handler.obtainMessage(0, 0, 0, this.bankCardMode ? this.getIdInfo() : card).sendToTarget();
        }
        updateProgress(100);
        synchronized (lock) {
            callbackDone = true;
            lock.notify();
        }
    }

    /**
     * Progress only increases; a lower value is ignored.
     */
    private void updateProgress(int value) {
        if (value > this.progress) {
            progress = value;
        }
    }
}
