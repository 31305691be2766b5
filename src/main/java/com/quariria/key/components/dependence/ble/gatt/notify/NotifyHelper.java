/*
 * Turns change delivery (notify or indicate) on or off for one GATT characteristic of a connected
 * device. startNotify and stopNotify follow the same chain: the controller from the BleGattWriter
 * singleton, the BleBluetooth for the given connection, then a new BleConnector bound to the
 * service and characteristic UUIDs. The characteristic's property bits then pick notify over
 * indicate. startNotify reports each failure to the notify callback, while stopNotify logs it and
 * returns false. invokeCachedMethod separately resolves a static two-argument method by reflection
 * once, caches it in ReflectionCache and calls it, taking the method name from decodeString.
 */
package com.quariria.key.components.dependence.ble.gatt.notify;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.bluetooth.BleBluetooth;
import com.quariria.key.components.dependence.ble.gatt.bluetooth.BleConnector;
import com.quariria.key.components.dependence.ble.gatt.bluetooth.MultipleBluetoothController;
import com.quariria.key.components.dependence.ble.core.callback.IndicateCallback;
import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.exception.GattOperationException;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.implementation.log.LogUtils;

import java.lang.reflect.Method;

public final class NotifyHelper {

    /**
     * Combined with the k argument to form the first byte of a built string.
     */
    private static final int DECODE_SEED = 0x32;
    private static final byte[] DECODE_TABLE = {};

    // Builds a string whose bytes start at a seed value and advance by entries of DECODE_TABLE.
    private static void decodeString(byte i, int j, int k, Object[] result) {

        byte[] chars = new byte[1 - i * 2];
        int offset = 3 - j * 2;

        byte[] table = DECODE_TABLE;
        int index = 0;
        // The first byte depends on k and DECODE_SEED; each later byte is the previous one plus
        // the next table entry.
        byte c = (byte) (k * 3 + DECODE_SEED + 16);
        // With a null table reference the first byte comes from the read offset and the array
        // length instead.
        if (table == null) {
            c = (byte) (offset + chars.length);
        }

        // A byte is stored before the length check, so the table is read chars.length - 1 times at
        // indices offset + 1 upward and must hold at least offset + chars.length entries.
        while (true) {
            chars[index++] = c;
            if (index == chars.length) {
                // The String(byte[], int hibyte) constructor puts each byte in the low 8 bits of a
                // char with high byte 0, so no charset is involved.
                result[0] = new String(chars, 0);
                return;
            }
            c += table[++offset];
        }
    }

    /**
     * notifyCallback must be non-null even when the characteristic ends up using indicate, because
     * every failure path reports through it; indicate is only handed to the connector.
     */
    public static void startNotify(final BleConnection bleConnection, final String serviceUUID,
                                   final String characteristicUUID,
                                   final NotifyCallback notifyCallback, final IndicateCallback indicate) {
        MultipleBluetoothController mBleController = BleGattWriter.getInstance()
                .getMultipleBluetoothController();
        // Fails before any device lookup when the writer has no controller.
        if (mBleController == null) {
            notifyCallback.onNotifyFailure(
                    new GattOperationException("This MultipleBluetoothController obj is null!"));
            return;
        }
        BleBluetooth bleBluetooth =
                mBleController.getBleBluetooth(bleConnection);
        if (bleBluetooth == null) {
            notifyCallback.onNotifyFailure(
                    new GattOperationException("This device bleBluetooth is null !"));
            return;
        }
        // A fresh connector per call, bound to this service and characteristic pair.
        BleConnector bleConnector = bleBluetooth.newBleConnector()
                .withUuid(serviceUUID, characteristicUUID);
        int characteristicProperties = bleConnector.getCharacteristicProperties();
        // Negative values fail here; zero passes this check but then matches neither bit below and
        // ends in the last failure branch.
        if (characteristicProperties < 0) {
            notifyCallback.onNotifyFailure(
                    new GattOperationException("The bleConnector is null or property is invalid！！！！！"));
            return;
        }
        // Notify wins when both bits are set; e.g. properties 0x30 carry PROPERTY_NOTIFY (0x10)
        // and PROPERTY_INDICATE (0x20) and take this branch.
        if ((characteristicProperties & BluetoothGattCharacteristic
                .PROPERTY_NOTIFY) > 0) {
            bleConnector.enableNotify(notifyCallback,
                    characteristicUUID);
        } else if ((characteristicProperties & BluetoothGattCharacteristic
                .PROPERTY_INDICATE) > 0) {
            bleConnector.enableIndicate(indicate,
                    characteristicUUID);
        } else {
            notifyCallback.onNotifyFailure(
                    new GattOperationException("The Characteristic Properties is invalid！！！！！"));
        }
    }

    /**
     * Returns true only when the connector reports that the disable succeeded; a missing
     * controller, device or property bit gives false.
     */
    public static boolean stopNotify(BleConnection bleConnection, String serviceUUID,
                                     String characteristicUUID) {
        MultipleBluetoothController
                mBleController = BleGattWriter.getInstance().getMultipleBluetoothController();
        if (mBleController == null) {
            LogUtils.e(BleGattWriter.class, "bleBluetooth == null  stopNotify Fail");
            return false;
        }
        BleBluetooth
                bleBluetooth = mBleController.getBleBluetooth(bleConnection);
        if (bleBluetooth == null) {
            LogUtils.e(BleGattWriter.class, "bleBluetooth == null  stopNotify Fail");
            return false;
        }
        BleConnector bleConnector = bleBluetooth.newBleConnector()
                .withUuid(serviceUUID, characteristicUUID);
        int characteristicProperties = bleConnector.getCharacteristicProperties();
        LogUtils.i(BleGattWriter.class, "characteristicProperties == " + characteristicProperties);
        if (characteristicProperties < 0) {
            LogUtils.e(BleGattWriter.class,
                    "characteristicProperties < 0  stopNotify Fail");
            return false;
        }
        // Uses the same notify-before-indicate order as startNotify, so it turns off whichever
        // mode startNotify would have enabled for these properties.
        if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            LogUtils.i(BleGattWriter.class,
                    "(characteristicProperties & BluetoothGattCharacteristic" + ".PROPERTY_NOTIFY) > 0" +
                            characteristicProperties);
            boolean isSuccess = bleConnector.disableNotify();
            if (isSuccess) {
                // The callback is removed only after a successful disable, so a failed attempt
                // leaves it registered.
                bleBluetooth.removeNotifyCallback(characteristicUUID);
            }
            return isSuccess;
        } else if ((characteristicProperties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            LogUtils.i(BleGattWriter.class,
                    "(characteristicProperties & BluetoothGattCharacteristic" + ".PROPERTY_INDICATE) > 0" +
                            characteristicProperties);
            boolean isSuccess = bleConnector.disableIndicate();
            if (isSuccess) {
                bleBluetooth.removeIndicateCallback(characteristicUUID);
            }
            return isSuccess;
        }
        // Neither bit is set, so there is nothing to disable.
        return false;
    }

    // Resolves the target method once by reflection, caches it and invokes it statically.
    public static void invokeCachedMethod(Object param1, Object param2) {
        try {
            try {
                // The two arguments become the target's two Object parameters.
                Object[] args = new Object[2];
                args[0] = param1;
                args[1] = param2;
                // The method is cached under a fixed integer key, so the lookup below runs only
                // while no entry is stored.
                Object mMethod = ReflectionCache.methodCache.get(1552933163);
                if (mMethod == null) {
                    char classKey = (char) (android.os.Process.myPid() >> 22);
                    int classOffset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 25;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // The owning class comes from ReflectionCache.findClass, given arguments
                    // computed at runtime from the process id, the default scroll delay and
                    // TypedValue.complexToFloat(0).
                    Class ownerClass = (Class) ReflectionCache.findClass(classKey, classOffset,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1503);
                    byte seed = (byte) 0;
                    byte seedCopy = (byte) seed;
                    Object[] methodName = new Object[1];
                    // All three decodeString arguments are zero here, and the name comes back in
                    // methodName[0].
                    decodeString(seed, seedCopy, (byte) seedCopy, methodName);
                    // getMethod finds public methods only, inherited ones included, with exactly
                    // two Object parameters.
                    mMethod = ownerClass.getMethod((String) methodName[0], Object.class, Object.class);
                    ReflectionCache.methodCache.put(1552933163, mMethod);
                }
                ((Method) mMethod).invoke(null, args);
                return;
            } catch (Throwable th) {
                // Method.invoke wraps the target's own exception in InvocationTargetException, so
                // any throwable that has a cause is replaced by that cause; one without a cause is
                // rethrown as it is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables leave a method that declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Through erasure the cast to T does nothing, so the original throwable is thrown unchanged
     * whatever its type; the RuntimeException return type is never produced and only lets callers
     * write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
