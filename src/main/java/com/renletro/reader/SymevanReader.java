/*
 * Wraps an external SPP Bluetooth card-reader library in a small API: connect to a reader by
 * address, reset the IC card and exchange APDU hex strings. The constructor registers this object
 * as listener on both an SppHandler and a BTReceiver and starts the receiver; callbacks then
 * collect found devices and track connection and card state. connectPos succeeds only for an
 * address already reported through onFindReader, and close disconnects and unregisters the
 * receiver.
 */
package com.renletro.reader;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.symevan.Settings;
import com.symevan.enums.CardDetected;
import com.symevan.enums.PinPadEvent;
import com.symevan.spp.BTReceiver;
import com.symevan.spp.SppHandler;
import com.symevan.spp.SppListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymevanReader implements SppListener {
    private String tag = this.getClass().getName();
    private SppHandler sppHandler;
    private BTReceiver btReceiver;
    /**
     * Set by connectPos and by the onConnected and onDisconnect callbacks, so it reflects
     * whichever ran last.
     */
    private boolean connected = false;
    /**
     * Set from the IC reset result and from card-detection callbacks.
     */
    private boolean cardInserted = false;
    /**
     * Devices in the order the receiver reports them; duplicates are kept and nothing here removes
     * entries.
     */
    private List<BluetoothDevice> foundDevices = new ArrayList();
    private Settings settings;

    /**
     * setShowAPDU and setBlueTooth are applied and this listener added before Settings is built on
     * the handler; the receiver is registered before it is started.
     */
    public SymevanReader(Context context) {
        this.sppHandler = new SppHandler(context);
        this.sppHandler.setShowAPDU(true);
        this.sppHandler.setBlueTooth(true);
        this.sppHandler.addSppListener(this);
        this.settings = new Settings(this.sppHandler);
        this.btReceiver = new BTReceiver(context);
        this.btReceiver.addSppListener(this);
        this.btReceiver.registerReceiver();
        this.btReceiver.setNeedsPin(true);
        this.btReceiver.start();
    }

    public void close() {
        this.sppHandler.disconnect();
        this.btReceiver.unregisterReceiver();
    }

    /**
     * Case-insensitive address match; returns the first matching device, or null when none matches
     * or nothing has been found yet.
     */
    private BluetoothDevice findDevice(String address) {
        if (this.foundDevices != null && this.foundDevices.size() > 0) {
            Iterator iterator = this.foundDevices.iterator();

            while (iterator.hasNext()) {
                BluetoothDevice device = (BluetoothDevice) iterator.next();
                if (device.getAddress().equalsIgnoreCase(address)) {
                    return device;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * The reset result replaces cardInserted; the 500 ms pause runs on the calling thread even
     * when the reset fails, and an interrupt is only printed.
     */
    public boolean resetIcCard() {
        this.cardInserted = this.settings.writeICReset();

        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return this.cardInserted;
    }

    public void startScan() {
    }

    /**
     * Returns false without changing connected when the address has not been found.
     */
    public boolean connectPos(String address) {
        BluetoothDevice device = this.findDevice(address);
        if (device == null) {
            return false;
        }
        this.connected = this.sppHandler.connect(device);
        Logger.info(this.tag, "连接蓝牙POS:" + this.connected);
        return this.connected;
    }

    /**
     * Puts a space after every two characters, so "00A40400" is sent as "00 A4 04 00 " with a
     * trailing space, and drops the first two characters of the reply. If anything throws, it
     * returns result as last set: an empty string when the exchange threw, or the reply as
     * received when only the substring step failed.
     */
    public String sendApdu(String sCMD) {
        String result = "";
        StringBuffer buf = new StringBuffer();

        try {
            // Insert a space after every two hex characters
            for (int i = 0; i < sCMD.length(); ++i) {
                buf.append(sCMD.charAt(i));
                if (i > 0 && (i - 1) % 2 == 0) {
                    buf.append(" ");
                }
            }

            String v_CMD = buf.toString();
            result = this.settings.getDataWithAPDU(v_CMD);
            return result.substring(2);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    public void onParseData(String s) {
    }

    /**
     * Records each reported device and returns false every time.
     */
    @Override
    public boolean onFindReader(BluetoothDevice device) {
        this.foundDevices.add(device);
        return false;
    }

    @Override
    public void onConnected() {
        this.connected = true;
    }

    @Override
    public void onDisconnect() {
        this.connected = false;
    }

    @Override
    public void onPinPad(PinPadEvent event) {
    }

    @Override
    public void onCardDetected(CardDetected detected) {
        // Any event other than INSERTED marks the card as absent.
        this.cardInserted = detected == CardDetected.INSERTED;
    }

    @Override
    public void onStartedDiscovery() {
    }

    @Override
    public void onFinishedDiscovery() {
    }
}
