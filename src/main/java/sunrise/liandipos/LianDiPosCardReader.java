/*
 * Drives an inserted-card CPU reader from a POS SDK and serves SIM and bank card operations
 * through SimCardOperator, which is given this object as its ICCardReader. searchCard logs in to
 * the device service and waits for a card insertion. On insertion, the CPU driver is taken from
 * the reader, configured and stored in cpuDriver, and the registered listener's ready() is called.
 * Each read or write method then powers the card up, runs one operator call and powers the card
 * down, returning "-2" (or -2) when power-up fails. transmitCard carries the APDU exchanges, and a
 * failed exchange stops the search.
 */
package sunrise.liandipos;

import android.content.Context;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.card.InsertCpuCardDriver;
import com.landicorp.android.eptapi.card.InsertDriver;
import com.landicorp.android.eptapi.device.InsertCardReader;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.IntegerBuffer;
import com.renletro.icardreader.model.ICCardInfo;
import com.renletro.icardreader.tools.ICCardReader;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.reader.Logger;

import sunrise.wangpos.IRegisterICCardLister;

public class LianDiPosCardReader implements ICCardReader {
    /**
     * Power-up mode and voltage applied to every CPU driver obtained on insertion; the values are
     * passed to the SDK unchanged.
     */
    private static int powerupMode;
    private static int powerupVol;
    /**
     * Null until a card insertion sets it; every power and APDU call goes through it.
     */
    private InsertCpuCardDriver cpuDriver;
    private IRegisterICCardLister iRegisterICCardLister;

    static {
        powerupMode = 6;
        powerupVol = 2;
    }

    /**
     * Only the cast driver is kept. A driver that is not an InsertCpuCardDriver throws
     * ClassCastException, which onCardInsert does not catch.
     */
    private void executeAsCpuCard(InsertDriver mCardManager) throws RequestException {
        cpuDriver = new InsertCpuCardDriver();
        cpuDriver = (InsertCpuCardDriver) mCardManager;
        cpuDriver.setPowerupMode(powerupMode);
        cpuDriver.setPowerupVoltage(powerupVol);

    }


    /**
     * Returns -2 if power-up fails and 0 on an exception, otherwise the operator's result. The
     * card is left powered until writeSimCard powers it down, whether the write worked or not.
     */
    private int writeIMSItoUnicom(String imsi) {
        int result = 0;

        try {
            if (!cardPowerOn()) {
                return Integer.parseInt("-2");
            }

            result = new SimCardOperator(this).writeImsi(imsi, "");

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Exceptions, including a null cpuDriver before any insertion, are printed and ignored, so
     * this can be called after any failed operation.
     */
    @Override
    public void cardPowerOff() {
        try {
            cpuDriver.powerdown();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Returns false only on RequestException. The ATR and its size go into local buffers and are
     * not kept. Other exceptions, such as a null cpuDriver, reach the caller.
     */
    @Override
    public boolean cardPowerOn() {
        BytesBuffer atr = new BytesBuffer();
        IntegerBuffer size = new IntegerBuffer();
        try {
            cpuDriver.powerup(atr, size);


        } catch (RequestException e) {
            e.printStackTrace();
            return false;

        }
        return true;

    }

    /**
     * Returns ICCardInfo.RES_CARD_FAILED when power-up fails, otherwise the operator's string.
     */
    public String readBankCardNum() {
        if (!cardPowerOn()) {
            return ICCardInfo.RES_CARD_FAILED;
        }

        String bankcardnum = new SimCardOperator(this).readBankCardNum();
        cardPowerOff();

        return bankcardnum;
    }

    /**
     * Returns "-2" when power-up fails and "-1" on an exception. The finally block powers the card
     * down on every path, including the early "-2" return.
     */
    public String readCardIMSI() {
        try {
            if (!cardPowerOn()) {
                return "-2";
            }
            return new SimCardOperator(this).readImsi();
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } finally {
            this.cardPowerOff();
        }
    }


    /**
     * CARDTYPE becomes "1" when readCardType returns "-1" and "0" otherwise. retCode is "-2" when
     * power-up fails and marks failure when the ICCID read returns "-1". The card is powered down
     * in finally on every path.
     */
    public ICCardInfo readCardInfo() {
        ICCardInfo icCardInfo = new ICCardInfo();

        try {
            if (!cardPowerOn()) {
                icCardInfo.retCode = "-2";
                return icCardInfo;
            }

            SimCardOperator simCardOperator = new SimCardOperator(this);
            String CARDTYPE = simCardOperator.readCardType();
            String ICCID = simCardOperator.readIccid();
            icCardInfo.CARDTYPE = "-1".equalsIgnoreCase(CARDTYPE) ? "1" : "0";

            if ("-1".equalsIgnoreCase(ICCID)) {
                icCardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
                icCardInfo.ICCID = "";
            } else {
                icCardInfo.retCode = ICCardInfo.RES_CARD_SUCCESS;
                icCardInfo.ICCID = ICCID;
            }

        } catch (Exception e) {
            e.printStackTrace();
            icCardInfo.retCode = ICCardInfo.RES_CARD_FAILED;
        } finally {
            cardPowerOff();
        }
        return icCardInfo;
    }

    public String readCardMSGNumber() {
        try {
            if (!cardPowerOn()) {
                return "-2";
            }

            return new SimCardOperator(this).readMsgNumber();

        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        } finally {
            cardPowerOff();
        }


    }

    /**
     * Tries the IMSI read for each operator in turn, moving on only when the previous one returned
     * "-1". If all three return "-1", that is the result.
     */
    public String readMobileCardAllInfo() {
        String resString = "";
        if (!cardPowerOn()) {
            return "-2";
        }

        SimCardOperator simCardOperator = new SimCardOperator(this);
        resString = simCardOperator.readImsiCmcc();
        if (resString.equals("-1")) {
            resString = simCardOperator.readImsiUnicom();
            if (resString.equals("-1")) {
                resString = simCardOperator.readImsiTelecom();
            }
        }
        cardPowerOff();
        return resString;
    }

    public String readMobileCardInfo() {
        if (!cardPowerOn()) {
            return "-2";
        }


        String cmccMobileCardName = new SimCardOperator(this).readMobileCardInfo();
        cardPowerOff();
        return cmccMobileCardName;
    }

    public String readMobileICCardSN() {
        if (!cardPowerOn()) {
            return "-2";
        }
        String imsi = new SimCardOperator(this).readMobileIccSn();

        cardPowerOff();

        return imsi;
    }

    /**
     * Copies the ICCID bytes from readCardInfo into the caller's array from index 0. Returns 1 for
     * CARDTYPE "1" and 0 for "0"; any retCode other than "0" gives -1. The array must hold the
     * whole ICCID, or arraycopy throws and the result is -1.
     */
    public int readSimICCID(byte[] ByteICCID) {
        try {
            ICCardInfo iccardInfo = readCardInfo();
            byte[] temp;
            if (iccardInfo.retCode.equals("0")) {
                if (iccardInfo.CARDTYPE.equals("1")) {

                    temp = iccardInfo.ICCID.getBytes();
                    System.arraycopy(temp, 0, ByteICCID, 0, temp.length);
                    return 1;
                } else if (iccardInfo.CARDTYPE.equals("0")) {

                    temp = iccardInfo.ICCID.getBytes();
                    System.arraycopy(temp, 0, ByteICCID, 0, temp.length);
                    return 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
        return -1;
    }

    /**
     * setRegisterICCardLister must be called before a card is inserted, since onCardInsert calls
     * ready() on that field. The listener's onFail and onCrash do nothing.
     */
    public void searchCard(Context context) {

        InsertCardReader.OnSearchListener mOnSearchListener = new InsertCardReader.OnSearchListener() {

            @Override
            public void onCardInsert() {
                try {
                        // Runs on each insertion and replaces cpuDriver with a newly configured
                        // driver for that card.
                        executeAsCpuCard(getReader().getDriver("CPU"));
                        iRegisterICCardLister.ready();

                } catch (RequestException e) {
                    e.printStackTrace();
                    stopSearch();
                }
            }

            @Override
            public void onFail(int reason) {
            }

            @Override
            public void onCrash() {

            }
        };

        try {
            // Login must come before the search. If login throws ServiceOccupiedException,
            // ReloginException or UnsupportMultiProcess, the exception is only printed and no
            // search starts.
            DeviceService.login(context);
            InsertCardReader.getInstance().searchCard(mOnSearchListener);

        } catch (RequestException e) {
            e.printStackTrace();
            stopSearch();

        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }

    }

    public void setRegisterICCardLister(IRegisterICCardLister iRegisterICCardLister) {
        this.iRegisterICCardLister = iRegisterICCardLister;
    }

    public void stopSearch() {
        try {
            InsertCardReader.getInstance().stopSearch();
        } catch (RequestException e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns the response bytes of one APDU exchange. On a RequestException it stops the card
     * search and returns null to the caller.
     */
    @Override
    public byte[] transmitCard(byte[] sendData) {
        try {
            BytesBuffer bufferRecvApdu = new BytesBuffer();
            cpuDriver.exchangeApdu(sendData, bufferRecvApdu);

            return bufferRecvApdu.getData();
        } catch (RequestException e) {
            stopSearch();
            return null;
        }

    }

    /**
     * Returns -2 when power-up fails, otherwise the operator's code, or 0 if the call throws. The
     * finally block powers the card down on every path.
     */
    public int writeMSGNumber(String MessageNumber, byte MessageCenterNumberType) {
        int iRet = 0;

        try {
            if (!cardPowerOn()) {
                return Integer.parseInt("-2");
            }
            iRet = new SimCardOperator(this).writeMsgNumber(MessageNumber, MessageCenterNumberType);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            this.cardPowerOff();
        }
        return iRet;

    }

    public String writeMobileCard(String name) {
        if (!cardPowerOn()) {
            return "-2";
        }

        name = new SimCardOperator(this).writeMobileCard(name);
        cardPowerOff();
        return name;

    }

    public String writeMobileCardGuizhou(String name) {
        if (!cardPowerOn()) {
            return "-2";
        }

        name = new SimCardOperator(this).writeMobileCardGuizhou(name);
        cardPowerOff();
        return name;

    }

    /**
     * Uses the same operator call as writeMobileCard.
     */
    public String writeMobileCardSicuan(String name) {
        if (!cardPowerOn()) {
            return "-2";
        }

        name = new SimCardOperator(this).writeMobileCard(name);
        cardPowerOff();
        return name;

    }

    /**
     * Returns "-3" when power-up fails or anything throws. An operator result of "0" is passed
     * through; otherwise the second field after splitting on "||" is returned. For "1||card full"
     * the result is "card full". A result without "||" makes index 1 throw, which gives "-3".
     */
    public String writeScaleCard(String para1, String para2, String para3, String para4) {
        String resInfo = "";
        try {
            if (!this.cardPowerOn()) {
                return "-3";
            }

            resInfo = new SimCardOperator(this).writeScaleCard(para1, para2, para3, para4);
            return "0".equals(resInfo) ? "0" : resInfo.split("\\|\\|")[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "-3";
        } finally {
            this.cardPowerOff();
        }
    }

    /**
     * Succeeds only when the IMSI write returns 1 and the message-number write also returns 1.
     * writeIMSItoUnicom leaves the card powered, so it is powered down here on failure. On
     * success, writeMSGNumber powers the card up again and powers it down in its finally block.
     */
    public boolean writeSimCard(String imsi, String smsNo) {
        Logger.write("写入IMSI:" + imsi + ",smsNo:" + smsNo);
        if (writeIMSItoUnicom(imsi) != 1) {
            cardPowerOff();
            return false;
        } else {
            return writeMSGNumber(smsNo, (byte) 0) == 1;
        }
    }

}
