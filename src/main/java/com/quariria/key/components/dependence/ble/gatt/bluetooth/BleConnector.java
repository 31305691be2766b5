/*
 * Runs single GATT operations on one characteristic of a link: withUuid looks the characteristic
 * up in the link's discovered services, then write, read, enableNotify or enableIndicate register
 * a callback in BleBluetooth and start the Android call. When the call cannot start, the callback
 * is removed again and told of the failure before the method returns; otherwise the result arrives
 * later through BleBluetooth's GATT callback on the main looper. Each Android call is made in its
 * API 33 form or in the older form that sets the value on the object first.
 */
package com.quariria.key.components.dependence.ble.gatt.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;

import com.quariria.key.components.dependence.ble.core.callback.IndicateCallback;
import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.CharacteristicCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleCodedError;
import com.quariria.key.components.dependence.ble.gatt.exception.GattOperationException;

import java.util.UUID;

/**
 * One GATT operation on a characteristic of a connected device (withUuid picks it).
 */
public class BleConnector {
    /** Client Characteristic Configuration descriptor, which switches notify and indicate. */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final BleBluetooth bleBluetooth;
    /**
     * Null when withUuid found no such service or characteristic or the link had no GATT; every
     * operation then fails without starting.
     */
    private BluetoothGattCharacteristic characteristic;

    BleConnector(BleBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
    }

    /**
     * Reset at each call. Services are known only after discovery, so before that the lookup finds
     * nothing; UUID.fromString throws IllegalArgumentException on a malformed string.
     */
    public BleConnector withUuid(String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = bleBluetooth.getGatt();
        characteristic = null;
        if (gatt != null && serviceUuid != null && characteristicUuid != null) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            if (service != null) {
                characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
            }
        }
        return this;
    }

    /** The characteristic's properties, or -1 when there is no such characteristic. */
    public int getCharacteristicProperties() {
        return characteristic == null ? -1 : characteristic.getProperties();
    }

    public void enableNotify(NotifyCallback callback, String characteristicUuid) {
        // Registered before the descriptor write so its result finds the callback; the key must be
        // in the characteristic's UUID.toString() form for values and results to match.
        bleBluetooth.addNotifyCallback(characteristicUuid, callback);
        if (!setNotification(true, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            bleBluetooth.removeNotifyCallback(characteristicUuid);
            // Code 101 when the write could not start.
            callback.onNotifyFailure(new GattOperationException("enable notify failed"));
        }
    }

    public void enableIndicate(IndicateCallback callback, String characteristicUuid) {
        bleBluetooth.addIndicateCallback(characteristicUuid, callback);
        if (!setNotification(true, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
            bleBluetooth.removeIndicateCallback(characteristicUuid);
            callback.onIndicateFailure(new GattOperationException("enable indicate failed"));
        }
    }

    /**
     * Returns only whether the write started; a callback still registered for this characteristic
     * hears the result through onDescriptorWrite.
     */
    public boolean disableNotify() {
        return setNotification(false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    public boolean disableIndicate() {
        // The descriptor has one off value for notify and indicate alike.
        return setNotification(false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    /**
     * Enables locally first, so Android passes incoming values on to this client, then writes the
     * descriptor so the device starts sending.
     */
    private boolean setNotification(boolean enable, byte[] descriptorValue) {
        BluetoothGatt gatt = bleBluetooth.getGatt();
        if (gatt == null || characteristic == null
                || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor == null) {
            return false;
        }
        // From API 33 the value goes with the call and a status code comes back; before that it is
        // set on the descriptor first.
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, descriptorValue) == BluetoothGatt.GATT_SUCCESS;
        }
        descriptor.setValue(descriptorValue);
        return gatt.writeDescriptor(descriptor);
    }

    public boolean write(byte[] data, BleWriteCallback callback) {
        BluetoothGatt gatt = bleBluetooth.getGatt();
        if (gatt == null || characteristic == null) {
            callback.onWriteFailure(new GattOperationException("no characteristic to write"));
            return false;
        }
        // Filled before starting, and emptied again if the write does not start.
        bleBluetooth.setWriteCallback(callback, data);
        boolean started;
        if (Build.VERSION.SDK_INT >= 33) {
            // The default type asks for a response, so onCharacteristicWrite follows the device's
            // acknowledgement.
            started = gatt.writeCharacteristic(characteristic, data,
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS;
        } else {
            // The older path writes with whatever write type the characteristic object holds.
            characteristic.setValue(data);
            started = gatt.writeCharacteristic(characteristic);
        }
        if (!started) {
            bleBluetooth.setWriteCallback(null, null);
            callback.onWriteFailure(new BleCodedError(102, "write characteristic not started"));
        }
        return started;
    }

    public void read(CharacteristicCallback callback) {
        BluetoothGatt gatt = bleBluetooth.getGatt();
        // Set before the checks; any failure below empties the slot and calls onError before
        // returning.
        bleBluetooth.setReadCallback(callback);
        if (gatt == null || characteristic == null || !gatt.readCharacteristic(characteristic)) {
            bleBluetooth.setReadCallback(null);
            callback.onError();
        }
    }

    /**
     * Static because an MTU belongs to the link, not to a characteristic; the result comes through
     * onMtuChanged.
     */
    public static void requestMtu(BleBluetooth bleBluetooth, int mtu, BleGattCallback callback) {
        BluetoothGatt gatt = bleBluetooth.getGatt();
        bleBluetooth.setMtuCallback(callback);
        if (gatt == null || !gatt.requestMtu(mtu)) {
            bleBluetooth.setMtuCallback(null);
            callback.onFailure(new GattOperationException("request mtu not started"));
        }
    }
}
