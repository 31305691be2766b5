package com.renletro.reader;

import android.content.Context;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.CardResultFormatter;
import com.renletro.icardreader.tools.ICCardType;
import com.renletro.icardreader.tools.NfcIdCardReader;
import com.renletro.icardreader.tools.ReaderEventListener;
import com.renletro.protocol.ApduCommand;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A wired ID-card reader (USB or serial) that speaks the reader frames (ApduCommand): the ID-card
 * read goes through NfcIdCardReader (open the card, the auth server's licence, then the decode
 * server's card commands relayed here), retried as the RetryPolicy allows; chip-card calls go to
 * the slot chosen by setCardType. Subclasses give the link (exchange).
 */
public abstract class FrameReader implements ReaderEventListener {
    protected final Context context;
    private final CardInfoListener cards;
    private final StateListener states;
    private final RetryPolicy retry;
    private final ManagerInfo info;
    /** Attempts of one read at most. */
    public int maxTryCount = 3;
    private IDecodeIDServerListener serverListener;
    private String idInfo = "";
    private byte slot;
    private volatile int result;
    private volatile CountDownLatch done;
    /** Set while a timed-out reader winds down; its link calls then get no reply. */
    private volatile boolean stale;

    protected FrameReader(Context context, CardInfoListener cards, StateListener states, RetryPolicy retry, ManagerInfo info) {
        this.context = context;
        this.cards = cards;
        this.states = states;
        this.retry = retry;
        this.info = info;
    }

    /** The reader's reply to one frame. */
    protected abstract ApduCommand exchange(ApduCommand command) throws IOException;

    private byte[] data(byte command, byte[] data) throws IOException {
        ApduCommand r = exchange(new ApduCommand().setCommand(command).setData(data));
        if (r == null || r.getStatus() != 0) {
            throw new IOException("reader refused command " + (command & 0xFF));
        }
        return r.getData();
    }

    private byte[] dataOrNull(byte command, byte[] data) {
        if (stale) {
            return null;
        }
        try {
            return data(command, data);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the ID card; 0, or the error code. */
    public int readCard(long timeoutMs) {
        int attempt = 1;
        do {
            done = new CountDownLatch(1);
            result = -99;
            NfcIdCardReader reader = new NfcIdCardReader(this);
            reader.setListener(serverListener);
            reader.start();
            try {
                if (!done.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                    stale = true;
                    try {
                        done.await(timeoutMs, TimeUnit.MILLISECONDS);
                    } finally {
                        stale = false;
                    }
                    if (result != 0) {
                        result = -10012;
                    }
                }
            } catch (InterruptedException e) {
                return -99;
            }
        } while (result != 0 && ++attempt <= maxTryCount && retry != null && retry.tryAgain(attempt));
        return result;
    }

    @Override
    public byte[] openId() {
        if (states != null) {
            states.stateChanged(10);
        }
        return dataOrNull((byte) -112, null);
    }

    @Override
    public byte[] authId(byte[] command) {
        return dataOrNull((byte) -92, command);
    }

    @Override
    public byte[] readInfo(byte[] command) {
        return dataOrNull((byte) -91, command);
    }

    @Override
    public ManagerInfo getManagerInfo() {
        return info;
    }

    @Override
    public Context getmContext() {
        return context;
    }

    @Override
    public void readIDSuccess(IdentityCardZ card) {
        idInfo = CardResultFormatter.format(card);
        if (cards != null) {
            cards.idInfoText(card.originalBytes);
            cards.idImage(card.avatar);
            cards.idInfo(card);
        }
        result = 0;
        done.countDown();
    }

    @Override
    public void handlerError(int errorCode) {
        result = errorCode;
        done.countDown();
    }

    public ApduCommand sendApdu(ApduCommand command) {
        try {
            return exchange(command);
        } catch (IOException e) {
            return null;
        }
    }

    public void setCardType(ICCardType type) {
        slot = type == ICCardType.NFC_SLOT ? (byte) 2 : type == ICCardType.NFC_ID_SLOT ? (byte) 3 : 0;
    }

    /** The card's ATR. */
    public byte[] powerOn() throws IOException {
        return data((byte) -15, new byte[]{slot});
    }

    public void powerOff() throws IOException {
        data((byte) -14, new byte[]{slot});
    }

    /** The card's reply to apdu, in the chosen slot. */
    public byte[] transmit(byte[] apdu) throws IOException {
        byte[] d = new byte[apdu.length + 1];
        d[0] = slot;
        System.arraycopy(apdu, 0, d, 1, apdu.length);
        return data((byte) 0xF3, d);
    }

    /** The reader's serial number. */
    public String getSn() throws IOException {
        return new String(data((byte) 40, null)).trim();
    }

    /** The battery level, 0 to 1, from the voltage (3.4 V to 4.7 V). */
    public double getPowerValue() throws IOException {
        return (DeviceInfo.bytesToVoltage(data((byte) -12, null), 0) - 3.4d) / (4.7d - 3.4d);
    }

    public void setDecodeServerListener(IDecodeIDServerListener listener) {
        this.serverListener = listener;
    }

    /** The last card read as JSON text (or what setIdInfo put). */
    public String getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(String idInfo) {
        this.idInfo = idInfo;
    }
}
