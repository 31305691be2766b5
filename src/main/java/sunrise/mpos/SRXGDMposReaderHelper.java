package sunrise.mpos;

import android.content.Context;
import android.os.Handler;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.ICCardReader;

/**
 * The reader path for mpos terminals (Bluetooth names XGD, M2, DQ, MF), which SRBluetoothCardReader
 * hands a read to. Their driver (com.renletro.mpos.MposDriver) is not in the build yet, so this
 * path reports "no reader": connect fails with -4 (unknown reader type), reads post that code and
 * card calls fail.
 */
public class SRXGDMposReaderHelper implements ICCardReader {
    private static final int NO_READER = -4;
    private final Handler handler;

    public SRXGDMposReaderHelper(Handler handler, Context context) {
        this.handler = handler;
    }

    public int connectReader(String address) {
        return NO_READER;
    }

    public void disconnectReader() {
    }

    public void readCard(int timeoutSeconds) {
        if (handler != null) {
            handler.obtainMessage(NO_READER, NO_READER, NO_READER, "mpos reader not supported").sendToTarget();
        }
    }

    public void readIDCardByJson() {
        readCard(0);
    }

    public IdentityCardZ readCardSync() {
        IdentityCardZ card = new IdentityCardZ();
        card.resCode = NO_READER;
        return card;
    }

    public int readSimICCID(byte[] iccid) {
        return -1;
    }

    public boolean writeSimCard(String imsi, String smsNo) {
        return false;
    }

    @Override
    public boolean cardPowerOn() {
        return false;
    }

    @Override
    public void cardPowerOff() {
    }

    @Override
    public byte[] transmitCard(byte[] apdu) {
        return null;
    }
}
