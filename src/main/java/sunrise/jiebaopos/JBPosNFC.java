/*
 * Wraps a POS card manager and printer behind the IPOSCardReader interface for contactless card
 * reading. findIDCard opens the card manager, registers mListener and starts detection. When a
 * card is detected, the listener fires the stored NfcAdapter.ReaderCallback with a null tag and
 * then clears that callback and the bank card callback. After detection, icCardPowerOn,
 * icCardTransmitApdu and transceive exchange data through the same mPosCardManager, and
 * stopFindIDCard unregisters the listener and closes it. init sets an RF register and reopens the
 * printer, keeping its parameters in param for deviceTurnOn.
 */
package sunrise.jiebaopos;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;

import com.pos.sdk.accessory.PosAccessoryManager;
import com.pos.sdk.card.PosCardManager;
import com.pos.sdk.printer.PosPrinter;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosTlv;
import com.renletro.util.ByteUtil;
import com.renletro.reader.pos.IPOSCardReader;
import com.renletro.reader.Logger;

public class JBPosNFC implements IPOSCardReader {
    private PosCardManager mPosCardManager;
    private PosPrinter mPrinter;
    private IJBPOSBankCardCallback ijbposBankCardCallback;

    private String TAG = this.getClass().getName();
    /**
     * Detection timeout in milliseconds. 0 selects the 60000 ms default in findIDCard, and
     * findIDCard sets it back to 0 after every detection it starts.
     */
    private int timeoutMs = 0;

    /**
     * Printer parameters read in init and reapplied before every print in deviceTurnOn; null until
     * init finds a printer.
     */
    private PosPrinter.Parameters param = null;

    /**
     * Callback kept between findIDCard and the next card detection. findICCard reuses it, and
     * onCardDetected clears it after firing it.
     */
    private NfcAdapter.ReaderCallback nfcCallBack = null;

    /**
     * Detaches the listener before release so that no printer events arrive after the printer is
     * freed. Nulling mPrinter lets init call this repeatedly without releasing the same printer
     * twice.
     */
    private void deviceTurnOff() {
        if (this.mPrinter != null) {
            this.mPrinter.setOnEventListener(null);
            this.mPrinter.release();
            this.mPrinter = null;
        }

    }

    private PosCardManager.EventListener mListener = new PosCardManager.EventListener() {

        @Override
        public void onCardDetected(PosCardManager cardManager, int category) {
            Logger.write(TAG, "onCardDetected category=" + category);

                if(nfcCallBack != null)
                {
                    // The tag argument is null, so the callback only learns that a card arrived;
                    // reading is then done through this class.
                    nfcCallBack.onTagDiscovered(null);
                }

                nfcCallBack = null;

                // Also drops the bank card callback, so a later detection needs
                // setBankCardCallback again.
                setBankCardCallback(null);
        }

        @Override
        public void onError(PosCardManager cardManager, int errCategory, int errCode) {
            Logger.write(TAG, "onError what= " + errCategory + ", extra= " + errCode);


        }

        @Override
        public void onInfo(PosCardManager cardManager, int infoCategory, int infoCode) {
            Logger.write(TAG, "onInfo what=" + infoCategory + ", extra= " + infoCode);

        }
    };

    /**
     * Builds one print job in a fixed order: set parameters, clear the cache, add optional text,
     * add an optional bitmap, then print. Null or empty text and path are skipped. If init never
     * opened a printer, the NullPointerException is caught and printed, and nothing is printed.
     */
    private void deviceTurnOn(String text, String path) {
        try {
            this.mPrinter.setParameters(this.param);
            this.mPrinter.cleanCache();
            if (text != null && !text.equals("")) {
                this.mPrinter.addTextToCurCache(text);
            }

            if (path != null && !path.equals("")) {
                this.mPrinter.addBmpToCurCache(path);
            }

            this.mPrinter.print();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private PosPrinter.EventListener mPrintListener = new PosPrinter.EventListener() {
        public void onInfo(PosPrinter printer, int infoCategory, int infoCode) {
            Log.i(JBPosNFC.this.TAG, "onInfo: what= " + infoCategory + ", extra= " + infoCode);
        }

        public void onError(PosPrinter printer, int errCategory, int errCode) {
            switch(errCategory) {
                case 1:
                    Log.e(JBPosNFC.this.TAG, "PRINTER_ERROR: PRINTER_ERROR_NO_PAPER");
                    break;
                case 2:
                    Log.e(JBPosNFC.this.TAG, "PRINTER_ERROR: PRINTER_ERROR_NO_PAPER");
                    break;
                default:
                    Log.e(JBPosNFC.this.TAG, "PRINTER_ERROR: " + errCategory);
            }

        }

        public void onCursorChanged(PosPrinter printer, int x, int y, int width, int level) {
            Logger.write(JBPosNFC.this.TAG, "onCursorChanged: x= " + x + ", y= , lastX= , lastY=" + level);

        }
    };

    public JBPosNFC(PosCardManager posCardManager) {
        this.mPosCardManager = posCardManager;
    }

    public JBPosNFC() {
    }

    /**
     * Restarts detection with the callback already stored, since findIDCard leaves nfcCallBack
     * unchanged when its argument is null.
     */
    public boolean findICCard() {
        return this.findIDCard(this.nfcCallBack);
    }

    /**
     * Returns true only when the card manager opens with result 0 and detection has started. Any
     * failure returns false, including missing SDK classes.
     */
    public boolean findIDCard(NfcAdapter.ReaderCallback ReaderCallback) {
        try {
            // Always fetches the default manager, which replaces any manager passed to the
            // constructor.
            this.mPosCardManager = PosCardManager.getDefault();
            if (this.mPosCardManager != null) {
                // Closes any earlier session and listener first, so repeated calls do not leave
                // mListener registered twice.
                this.stopFindIDCard();
                if (this.mPosCardManager.open(7, null) == 0) {

                    // A null argument keeps the previously stored callback rather than clearing
                    // it.
                    if(ReaderCallback != null)
                    {
                        nfcCallBack = ReaderCallback;
                    }
                    this.mPosCardManager.registerListener(this.mListener);
                    // default detection timeout of 60 seconds
                    int timeoutMillis = this.timeoutMs == 0 ? 60000 : this.timeoutMs;
                    Bundle extras = new Bundle();
                    extras.putInt("picccard-mode", 1);
                    this.mPosCardManager.detectCard(extras, timeoutMillis);
                    this.timeoutMs = 0;
                    return true;
                }
            }
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
            Logger.write(this.TAG, "not shengben_pos");
        } catch (NoClassDefFoundError e) {
            Logger.write(this.TAG, "no shengben_pos");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Requires mPosCardManager to be set, for example by findIDCard or the constructor.
     */
    public void icCardPowerOff() {
        Bundle extras = new Bundle();
        extras.putString("picccard-mode", "h");
        this.mPosCardManager.removeCard(extras);
    }

    /**
     * True only when resetCard reports 0.
     */
    public boolean icCardPowerOn() {
        return this.mPosCardManager.resetCard() == 0;
    }

    /**
     * Returns the card's response data followed by the status word. For example, 2 data bytes and
     * a 2-byte status word give a 4-byte array. With no response data, only the status word is
     * returned. The result is null when there is no card manager or when the exchange throws
     * before btData is set.
     */
    public byte[] icCardTransmitApdu(byte[] bytCmd) {
        byte[] btData = null;

        try {
            if (this.mPosCardManager != null) {
                PosByteArray rece = new PosByteArray();
                PosByteArray statusWord = new PosByteArray();
                this.mPosCardManager.transmitApduToCard(bytCmd, bytCmd.length, rece, statusWord);
                if (rece.buffer == null) {
                    btData = statusWord.buffer;
                } else {
                    byte[] recvCmd = new byte[rece.buffer.length + statusWord.buffer.length];
                    System.arraycopy(rece.buffer, 0, recvCmd, 0, rece.buffer.length);
                    System.arraycopy(statusWord.buffer, 0, recvCmd, rece.buffer.length, statusWord.buffer.length);
                    btData = recvCmd;
                }

                Logger.debug(ByteUtil.toHex(btData, 0, 0, btData.length));
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            if (btData != null) {
                Logger.debug(ByteUtil.toHex(btData, 0, 0, btData.length));
            }
            e.printStackTrace();
        }

        return btData;
    }

    /**
     * Errors here are only logged, so on a device without the printer SDK classes mPrinter and
     * param stay null.
     */
    public void init() {

        try {
            PosAccessoryManager.getDefault().setRFRegister(62, 39, 0);
            // Releases any printer left from an earlier init before opening a new one.
            this.deviceTurnOff();
            if (PosPrinter.getNumberOfPrinters() > 0) {
                this.mPrinter = PosPrinter.open();
                this.mPrinter.setOnEventListener(this.mPrintListener);


                this.param = this.mPrinter.getParameters();
            }

        } catch (Exception e) {
            Logger.write(this.TAG, "no shengben_pos" + e.toString());
        } catch (NoClassDefFoundError e) {
            Logger.write(this.TAG, "no shengben_pos" + e.getMessage());
        }

    }

    public boolean isConnected() {
        return true;
    }

    public void setBankCardCallback(IJBPOSBankCardCallback ibjBpCardCallback) {
        this.ijbposBankCardCallback = ibjBpCardCallback;
    }

    @Override
    public void stopFindICCard() {
        this.stopFindIDCard();
    }

    public void stopFindIDCard() {
        if (this.mPosCardManager != null) {
            this.mPosCardManager.unregisterListener(mListener);
            this.mPosCardManager.close();
        }

    }

    /**
     * Sends a command through the ID-card channel and joins the data fields of every TLV object in
     * the response. With objects holding 3 and 5 data bytes, offset ends at 8 and the returned
     * array has 9 bytes, the last being zero from the extra slot in retParem.
     */
    public byte[] transceive(byte[] bytCmd) {
        try {
            if (this.mPosCardManager != null) {
                PosByteArray rece = new PosByteArray();
                this.mPosCardManager.SidCardTransmitCmd(bytCmd, rece);
                // concatenate the data fields of all TLV objects in the response
                PosTlv pt = new PosTlv(rece.buffer, 0, rece.buffer.length);
                // The joined data must fit in 3096 bytes, or arraycopy throws. A larger total, or
                // a null response buffer, is caught and the method returns null.
                byte[] receData = new byte[3096];
                int offset = 0;

                while(pt.isValidObject()) {
                    byte[] data = pt.getData();
                    System.arraycopy(data, 0, receData, offset, data.length);
                    offset += pt.getData().length;
                    pt.nextObject();
                }

                byte[] ret = new byte[offset];
                System.arraycopy(receData, 0, ret, 0, offset);
                byte[] retParem = new byte[ret.length + 1];
                System.arraycopy(ret, 0, retParem, 0, ret.length);
                return retParem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
