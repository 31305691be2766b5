/*
 * Holds one device's GATT link and turns Android's GATT callbacks into calls on the app's connect
 * listener and on the callbacks of single operations. Every callback posts its work to the main
 * looper, where onStateChange starts service discovery on connect and tears the link down on
 * disconnect or error. BleConnector fills the write, read and MTU slots and the notify and
 * indicate maps before it starts an operation, and the matching callback takes the slot back out
 * when the result arrives. The link counts as connected only once services are discovered.
 */
package com.quariria.key.components.dependence.ble.gatt.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.components.dependence.ble.core.callback.IndicateCallback;
import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.CharacteristicCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleCodedError;
import com.quariria.key.components.dependence.ble.gatt.listener.GattConnectListener;
import com.quariria.key.components.dependence.ble.util.BleLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The GATT link to one device: its BluetoothGatt, the connect listener and the callbacks of the
 * operation under way (Android runs one GATT operation at a time). Every GATT callback is handed
 * on to the main looper.
 */
public class BleBluetooth {
    private final BleConnection connection;
    /**
     * Every callback below posts here, so the state changes that callbacks make run one at a time
     * on the main thread, in the order they arrived.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the characteristic's UUID.toString(), which is lowercase with hyphens; a key
     * registered in any other spelling never matches an incoming value or descriptor result.
     */
    private final Map<String, NotifyCallback> notifyCallbacks = new HashMap<>();
    private final Map<String, IndicateCallback> indicateCallbacks = new HashMap<>();
    private BluetoothGatt gatt;
    private GattConnectListener connectListener;
    /**
     * True only between successful service discovery and the next teardown; onStateChange uses it
     * to tell a dropped link from a failed connect.
     */
    private boolean connected;
    /**
     * Set by disconnect() and cleared after the next disconnect is reported, so only that one
     * disconnect is passed on as active.
     */
    private boolean activeDisconnect;
    /**
     * One slot each for write, read and MTU: starting a second operation of a kind before the
     * first result arrives replaces the first callback, and that result then goes to the second.
     */
    private BleWriteCallback writeCallback;
    /**
     * Bytes of the pending write, handed back in onWriteSuccess.
     */
    private byte[] writing;
    private CharacteristicCallback readCallback;
    private BleGattCallback mtuCallback;
    /**
     * Time in milliseconds of the last close of a BluetoothGatt for this device; package-private
     * so MultipleBluetoothController can carry it over to a new link.
     */
    long closedAt;

    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            mainHandler.post(() -> onStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            mainHandler.post(() -> {
                GattConnectListener l = connectListener;
                if (l == null) {
                    return;
                }
                // Only here does the link become connected; on failure the GATT is closed and the
                // listener hears a connect failure with the GATT status as its code.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    l.onGattConnected(connection, g);
                } else {
                    g.close();
                    closedAt = System.currentTimeMillis();
                    l.onGattConnectFail(connection, new BleCodedError(status, "discover services failed"));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, final int status) {
            mainHandler.post(() -> {
                // The slot is emptied before the callback runs, so a write started from inside the
                // callback keeps its own callback.
                BleWriteCallback cb = writeCallback;
                writeCallback = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Every write is reported as packet 1 of 1.
                    cb.onWriteSuccess(1, 1, writing);
                } else {
                    cb.onWriteFailure(new BleCodedError(status, "write characteristic failed"));
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, final byte[] value,
                                         final int status) {
            mainHandler.post(() -> {
                CharacteristicCallback cb = readCallback;
                // Same take-and-clear as the write slot.
                readCallback = null;
                if (cb == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onResponse(value);
                } else {
                    cb.onError();
                }
            });
        }

        // The value is taken from the characteristic at once, on the callback thread, and only the
        // array goes into the posted task.
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // before API 33 only this form is called
            onCharacteristicRead(g, c, c.getValue(), status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // before API 33 only this form is called
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, final BluetoothGattCharacteristic c, final byte[] value) {
            final String uuid = c.getUuid().toString();
            mainHandler.post(() -> {
                // A characteristic registered for both notify and indicate gets each value twice,
                // once per callback.
                NotifyCallback n = notifyCallbacks.get(uuid);
                if (n != null) {
                    n.onCharacteristicChanged(value);
                }
                IndicateCallback i = indicateCallbacks.get(uuid);
                if (i != null) {
                    i.onCharacteristicChanged(uuid, value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor d, final int status) {
            // Matched by the descriptor's parent characteristic, so a later disable write through
            // the same descriptor also reaches any registered callback as a success or failure.
            final String uuid = d.getCharacteristic().getUuid().toString();
            mainHandler.post(() -> {
                boolean ok = status == BluetoothGatt.GATT_SUCCESS;
                NotifyCallback n = notifyCallbacks.get(uuid);
                if (n != null) {
                    if (ok) {
                        n.onNotifySuccess();
                    } else {
                        n.onNotifyFailure(new BleCodedError(status, "enable notify failed"));
                    }
                }
                IndicateCallback i = indicateCallbacks.get(uuid);
                if (i != null) {
                    if (ok) {
                        i.onIndicateSuccess();
                    } else {
                        i.onIndicateFailure(new BleCodedError(status, "enable indicate failed"));
                    }
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
            mainHandler.post(() -> {
                BleGattCallback cb = mtuCallback;
                mtuCallback = null;
                if (cb == null) {
                    return;
                }
                // Logged only when a request was waiting.
                BleLogger.info("mtu changed to " + mtu + ", status " + status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    cb.onSuccess();
                } else {
                    cb.onFailure(new BleCodedError(status, "request mtu failed"));
                }
            });
        }
    };

    BleBluetooth(BleConnection connection) {
        this.connection = connection;
    }

    /**
     * Three cases: connected with success starts discovery; any other state with success, such as
     * connecting, is ignored; a disconnect or any failed status tears the link down. For example,
     * STATE_CONNECTED with a non-success status falls to the teardown, and since connected is
     * still false the listener hears onGattConnectFail with that status as its code.
     */
    private void onStateChange(BluetoothGatt g, int status, int newState) {
        GattConnectListener l = connectListener;
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            gatt = g;
            // When discovery cannot start, the listener hears code 102 at once and the GATT stays
            // open.
            if (!g.discoverServices() && l != null) {
                l.onGattConnectFail(connection, new BleCodedError(102, "discover services not started"));
            }
            return;
        }
        if (newState != BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        // Read before it is reset, to choose between a disconnect and a connect failure.
        boolean wasConnected = connected;
        connected = false;
        // Pending write, read and MTU callbacks are dropped without a result, and all notify and
        // indicate registrations end with the link.
        writeCallback = null;
        readCallback = null;
        mtuCallback = null;
        notifyCallbacks.clear();
        indicateCallbacks.clear();
        // Closes the GATT this callback came with and stamps closedAt, whether or not a listener
        // is set.
        g.close();
        closedAt = System.currentTimeMillis();
        if (l == null) {
            return;
        }
        if (wasConnected) {
            l.onGattDisconnected(activeDisconnect, g, status);
        } else {
            l.onGattConnectFail(connection, new BleCodedError(status, "gatt connect failed"));
        }
        // Reached only when a listener was set.
        activeDisconnect = false;
    }

    /**
     * Each connector shares this link's slots and maps.
     */
    public BleConnector newBleConnector() {
        return new BleConnector(this);
    }

    public BluetoothGattCallback getGattCallback() {
        return gattCallback;
    }

    public long getClosedAt() {
        return closedAt;
    }

    BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    BleConnection getConnection() {
        return connection;
    }

    public void setConnectListener(GattConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * False between the link-level connect and the end of service discovery.
     */
    public boolean isConnected() {
        return connected;
    }

    void addNotifyCallback(String uuid, NotifyCallback callback) {
        notifyCallbacks.put(uuid, callback);
    }

    void addIndicateCallback(String uuid, IndicateCallback callback) {
        indicateCallbacks.put(uuid, callback);
    }

    public void removeNotifyCallback(String uuid) {
        notifyCallbacks.remove(uuid);
    }

    public void removeIndicateCallback(String uuid) {
        indicateCallbacks.remove(uuid);
    }

    void setWriteCallback(BleWriteCallback callback, byte[] data) {
        writeCallback = callback;
        writing = data;
    }

    void setReadCallback(CharacteristicCallback callback) {
        readCallback = callback;
    }

    void setMtuCallback(BleGattCallback callback) {
        mtuCallback = callback;
    }

    /** Drops the callbacks of operations under way; the link stays. */
    public void clearOperations() {
        // Operations already started still finish in Android, but their results find empty slots
        // and are dropped.
        writeCallback = null;
        readCallback = null;
        mtuCallback = null;
    }

    /** Disconnects on request of the app: the listener hears an active disconnect. */
    public void disconnect() {
        // Without a GATT the flag stays unset; otherwise the outcome arrives later through
        // onStateChange.
        if (gatt != null) {
            activeDisconnect = true;
            gatt.disconnect();
        }
    }

    /** Releases the link without telling the listener. */
    public void destroy() {
        // The listener goes first, so neither this disconnect nor any callback still in flight
        // reaches it.
        connectListener = null;
        clearOperations();
        notifyCallbacks.clear();
        indicateCallbacks.clear();
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            // With gatt null, getGatt reports no link and BleConnector operations fail at once.
            gatt = null;
            closedAt = System.currentTimeMillis();
        }
    }
}
