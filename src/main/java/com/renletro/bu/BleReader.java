/*
 * Gives a BLE reader the blocking calls of ReaderConnection: connect waits until the GATT
 * callbacks report state 3 (usable) or 0 (failed), and transceive sends a frame in 20-byte writes,
 * each confirmed, then waits until notifications add up to one whole reply frame. The caller's
 * thread and the Bluetooth callback thread meet through lock, under which writePending and
 * received change and notifyAll wakes the waiting loops, each bounded by 10 seconds.
 */
package com.renletro.bu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.renletro.connection.ReaderConnection;
import com.renletro.net.Connection;
import com.renletro.protocol.ApduCommand;
import com.renletro.reader.Logger;
import com.renletro.reader.StateListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * A BLE card reader: the frames go out through the first characteristic that can be written and
 * come back as notifications of the first one that notifies, both in one service of the reader.
 */
public class BleReader implements ReaderConnection {
    /**
     * The standard client characteristic configuration descriptor; writing the enable value into
     * it asks the reader to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Bytes per characteristic write; a 45-byte frame goes out as writes of 20, 20 and 5 bytes.
     */
    private static final int CHUNK = 20;
    private static final long TIMEOUT_MS = 10000;

    private final Context context;
    private final StateListener listener;
    private final Object lock = new Object();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private BluetoothGatt gatt;
    /**
     * Set in onServicesDiscovered just before the state becomes 3, so transceive, which requires
     * state 3, finds it assigned.
     */
    private BluetoothGattCharacteristic writer;
    private int state;
    private boolean writePending;

    public BleReader(Context context, StateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Changes state under lock so the wait in connect wakes and rechecks, then tells the listener
     * outside the lock, on the calling thread, which may be the Bluetooth callback thread.
     */
    private void setState(int s) {
        synchronized (lock) {
            state = s;
            lock.notifyAll();
        }
        if (listener != null) {
            listener.stateChanged(s);
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return -10101;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // State 2 must be set before connectGatt: the wait below runs only while the state is 2,
        // and a callback that answers quickly replaces it with 3 or 0.
        setState(2);
        gatt = device.connectGatt(context, false, callback);
        synchronized (lock) {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            // Ends at state 3 once services are found, at 0 on disconnect or no usable service, or
            // after 10 seconds; an interrupt also ends the wait, and the result still goes by the
            // state.
            while (state == 2 && System.currentTimeMillis() < end) {
                try {
                    lock.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // -7 covers a timeout, a dropped connection and a reader lacking the two characteristics
        // alike.
        return state == 3 ? 0 : -7;
    }

    @Override
    public ApduCommand transceive(ApduCommand command) {
        if (state != 3) {
            return null;
        }
        byte[] frame = command.toBytes();
        synchronized (lock) {
            received.reset();
        }
        for (int i = 0; i < frame.length; i += CHUNK) {
            synchronized (lock) {
                // Each chunk waits for its write confirmation before the next is set, since the
                // characteristic holds one value at a time.
                writer.setValue(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK)));
                writePending = gatt.writeCharacteristic(writer);
                long end = System.currentTimeMillis() + TIMEOUT_MS;
                while (writePending && System.currentTimeMillis() < end) {
                    try {
                        lock.wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                // No confirmation within 10 seconds abandons the exchange with null; chunks
                // already sent stay sent.
                if (writePending) {
                    return null;
                }
            }
        }
        synchronized (lock) {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            // Notifications may split the reply anywhere, so the loop rechecks the collected bytes
            // after each notifyAll until complete says the frame is whole.
            while (!complete(received.toByteArray()) && System.currentTimeMillis() < end) {
                try {
                    lock.wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    return null;
                }
            }
            byte[] reply = received.toByteArray();
            if (!complete(reply)) {
                return null;
            }
            try {
                // Parses the collected bytes with Connection.readPacket into a new ApduCommand; a
                // malformed frame is logged and gives null.
                return Connection.readPacket(new ApduCommand(), new DataInputStream(new ByteArrayInputStream(reply)), null);
            } catch (IOException e) {
                Logger.warn("BleReader", "bad frame", e);
                return null;
            }
        }
    }

    /** True when b holds a whole frame: head, length, the length's bytes and the checksum. */
    private static boolean complete(byte[] b) {
        // Bytes 2 and 3 hold the data length, low byte first; for example 0x0A,0x00 means 10 data
        // bytes, so 4 + 10 + 1 = 15 bytes are needed, and more bytes than that also count as
        // complete.
        return b.length >= 4 && b.length >= 4 + ((b[2] & 0xFF) | (b[3] & 0xFF) << 8) + 1;
    }

    @Override
    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        setState(0);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else {
                setState(0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (BluetoothGattService service : g.getServices()) {
                BluetoothGattCharacteristic write = null;
                BluetoothGattCharacteristic notify = null;
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = c;
                    }
                    if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notify = c;
                    }
                }
                if (write != null && notify != null) {
                    writer = write;
                    // Both steps are needed: setCharacteristicNotification only routes
                    // notifications to this callback, and the descriptor write asks the reader to
                    // send them.
                    g.setCharacteristicNotification(notify, true);
                    BluetoothGattDescriptor d = notify.getDescriptor(CLIENT_CONFIG);
                    if (d != null) {
                        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        g.writeDescriptor(d);
                    }
                    setState(3);
                    return;
                }
            }
            setState(0);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            synchronized (lock) {
                writePending = false;
                lock.notifyAll();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            synchronized (lock) {
                byte[] v = c.getValue();
                // Appends in arrival order and wakes transceive to recheck whether the frame is
                // complete.
                received.write(v, 0, v.length);
                lock.notifyAll();
            }
        }
    };
}
