package sunrise.mpos;

import android.content.Context;
import android.os.Handler;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.ICCardReader;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.mpos.MposDriver;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;

import sunrise.api.CommonUtil;

/**
 * The reader path for mpos terminals (Bluetooth names XGD, M2, DQ, MF) that SRBluetoothCardReader
 * hands its calls to: MposDriver over the terminal's Bluetooth serial link. An ID-card read posts
 * to the handler as the other readers do (what 0 with the card, or its JSON text when
 * CommonUtil.isReturnJSON; else the error code); chip-card calls go to the contact slot.
 */
public class SRXGDMposReaderHelper implements ICCardReader {
    private final MposDriver driver;

    public SRXGDMposReaderHelper(Handler handler, Context context) {
        ManagerInfo info = ManagerInfoHolder.getInstance().getManagerInfo();
        driver = new MposDriver(handler, context, info == null ? new ManagerInfo() : info);
    }

    /** 0 when connected. */
    public int connectReader(String address) {
        return driver.setDeviceParam(address);
    }

    public void disconnectReader() {
        driver.setDeviceParam(null);
    }

    /** Reads the ID card on the terminal; the driver waits for it up to 15 s, whatever timeout says. */
    public void readCard(int timeoutSeconds) {
        driver.setBankCardMode(CommonUtil.getInstance().isReturnJSON());
        driver.readIdCard();
    }

    public void readIDCardByJson() {
        readCard(0);
    }

    public IdentityCardZ readCardSync() {
        driver.setBankCardMode(false);
        return driver.readIdCard();
    }

    /** Copies the SIM's ICCID into iccid; 0, or -1 when it can't be read. */
    public int readSimICCID(byte[] iccid) {
        if (!cardPowerOn()) {
            return -1;
        }
        try {
            String id = new SimCardOperator(this).readIccid();
            if ("-1".equals(id)) {
                return -1;
            }
            byte[] b = id.getBytes();
            System.arraycopy(b, 0, iccid, 0, b.length);
            return 0;
        } finally {
            cardPowerOff();
        }
    }

    public boolean writeSimCard(String imsi, String smsNo) {
        if (!cardPowerOn()) {
            return false;
        }
        try {
            SimCardOperator sim = new SimCardOperator(this);
            return sim.writeImsi(imsi, "") == 1 && sim.writeMsgNumber(smsNo, (byte) 0) == 1;
        } finally {
            cardPowerOff();
        }
    }

    @Override
    public boolean cardPowerOn() {
        return driver.powerOnIdCard();
    }

    @Override
    public void cardPowerOff() {
        driver.powerOffIdCard();
    }

    @Override
    public byte[] transmitCard(byte[] apdu) {
        return driver.cardTransmit(apdu);
    }
}
