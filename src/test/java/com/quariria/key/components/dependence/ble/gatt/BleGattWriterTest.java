/*
 * Drives BleGattWriter through a whole link against VehicleKeyModule on Robolectric's Bluetooth
 * shadows. attach wraps the shadow GATT's callback so that the module's services can be discovered
 * and each characteristic write is answered with the module's reply frames, delivered as
 * notifications. recorder turns the connect listener's calls into an ordered string list that the
 * tests compare. After each step the tests idle the main looper before asserting, so the work
 * queued there has run. The first test covers connect, MTU, notify, one write with its answer, and
 * disconnect; the second forces service discovery to fail.
 */
package com.quariria.key.components.dependence.ble.gatt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.listener.GattConnectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

import vehiclestub.VehicleKeyModule;

/**
 * The SDK's GATT client against the vehicle stand-in over Robolectric's Bluetooth shadows:
 * connect, MTU, notify, a request written and the vehicle's answer, disconnect.
 * Application.class: AppMain is out of the build on this branch (the key SDK it starts is).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleGattWriterTest {
    /**
     * These are kept as strings because the writer's write call and the connector's withUuid take
     * UUID strings, not UUID objects.
     */
    private static final String SERVICE = VehicleKeyModule.SERVICE.toString();
    private static final String WRITE = VehicleKeyModule.WRITE.toString();
    private static final String NOTIFY = VehicleKeyModule.NOTIFY.toString();

    /** Joins the stand-in to a new shadow GATT: its services, and written values answered as notifications. */
    private static void attach(final BluetoothGatt gatt, final VehicleKeyModule car) {
        // The shadow holds the callback the SDK gave when it opened the GATT; it is read below and
        // then replaced by a forwarding wrapper.
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCharacteristic notify = null;
        for (BluetoothGattService s : car.services()) {
            shadow.addDiscoverableService(s);
            // If more than one service held NOTIFY, the last one found would win; it is also the
            // characteristic that reply frames are reported on.
            if (s.getCharacteristic(VehicleKeyModule.NOTIFY) != null) {
                notify = s.getCharacteristic(VehicleKeyModule.NOTIFY);
            }
        }
        // Lets the shadow accept the SDK's later request to enable notification on this
        // characteristic.
        shadow.allowCharacteristicNotification(notify);
        final BluetoothGattCharacteristic notifyChar = notify;
        // Captured before replacement, so each overridden method below can pass the event on to
        // the SDK unchanged.
        final BluetoothGattCallback app = shadow.getGattCallback();
        // Only these five events are forwarded; any other callback lands in
        // BluetoothGattCallback's empty defaults.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Write completion goes to the SDK first. Each frame the module returns for the
                // written bytes then follows as a change on the notify characteristic, in the
                // module's order.
                app.onCharacteristicWrite(g, c, status);
                for (byte[] frame : car.onWrite(c.getValue())) {
                    app.onCharacteristicChanged(g, notifyChar, frame);
                }
            }
        });
    }

    @Test
    public void connectsNotifiesWritesAndHearsTheVehicleAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any Bluetooth call so that permission checks made by the SDK or the
        // shadows pass.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothManager manager = app.getSystemService(BluetoothManager.class);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice("00:11:22:33:44:55");
        final VehicleKeyModule car = new VehicleKeyModule();
        // The interceptor runs when a GATT is opened for this device, so the module is joined to
        // the very GATT the writer gets.
        shadowOf(device).setGattConnectionInterceptor(gatt -> attach(gatt, car));
        // The writer is a singleton that both tests share; each test calls init again with the
        // same application.
        BleGattWriter writer = BleGattWriter.getInstance();
        writer.init(app);
        BleConnection connection = new BleConnection(device, -60, new byte[0], System.currentTimeMillis());

        final List<String> events = new ArrayList<>();
        writer.connect(connection, recorder(events));
        // connect only opens the GATT; the shadow reports the link as up only once
        // notifyConnection is called, and the next idle delivers start and then connected.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(shadowOf(device).getBluetoothGatts().get(0)).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, connected]", events.toString());
        assertTrue(writer.isConnected(connection));
        // No task is left pending for the connection once it is up.
        assertEquals(null, writer.findTask(connection));

        final boolean[] mtu = new boolean[1];
        // The MTU result and the notify result are checked together after the single idle below.
        writer.requestMtu(connection, 185, new BleGattCallback() {
            @Override
            public void onFailure(BleError exception) {
            }

            @Override
            public void onSuccess() {
                mtu[0] = true;
            }
        });
        final List<byte[]> received = new ArrayList<>();
        final boolean[] notifying = new boolean[1];
        // Notification is enabled through the connector of the connection's BleBluetooth; data
        // received on NOTIFY goes into received.
        writer.getMultipleBluetoothController().getBleBluetooth(connection).newBleConnector()
                .withUuid(SERVICE, NOTIFY).enableNotify(new NotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        notifying[0] = true;
                    }

                    @Override
                    public void onNotifyFailure(BleError bleError) {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        received.add(data);
                    }
                }, NOTIFY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mtu[0]);
        assertTrue(notifying[0]);

        // one whole frame: serial 7, body = URI 0x0030 (auth code random)
        byte[] request = new byte[18];
        // The frame is laid out as the protocol frames it. Bytes 4-5 hold the serial, so 7 at
        // index 5 gives serial 7. Bytes 8-11 hold the body length, so 2 at index 11 gives 2. The
        // body starts at 16, so URI 0x0030 is bytes 16-17, for 16 + 2 = 18 bytes in all.
        request[5] = 7;
        request[11] = 2;
        request[17] = 0x30;
        final List<String> writes = new ArrayList<>();
        writer.write(connection, SERVICE, WRITE, request, false, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                writes.add(current + "/" + total + " " + justWrite.length);
            }

            @Override
            public void onWriteFailure(BleError exception) {
                writes.add("fail " + exception);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The whole 18-byte frame went out as piece 1 of 1 in a single write.
        assertEquals("[1/1 18]", writes.toString());
        assertEquals(1, received.size());
        byte[] answer = received.get(0);
        // bytes 6-7 name the request's serial; body: URI, tag 1 = result 0, tag 2 = 16 random bytes
        assertArrayEquals(new byte[]{0, 7}, new byte[]{answer[6], answer[7]});
        assertArrayEquals(new byte[]{0, 0x30, 1, 0, 1, 0, 2, 0, 16}, java.util.Arrays.copyOfRange(answer, 16, 25));
        // 16 header bytes, then 9 bytes of URI and tag headers, then 16 random bytes: 41.
        assertEquals(16 + 9 + 16, answer.length);

        writer.disconnectDevice(connection);
        shadowOf(Looper.getMainLooper()).idle();
        // The disconnect was asked for by the writer, so the listener's active flag is true.
        assertEquals("[start, connected, disconnected true]", events.toString());
        assertFalse(writer.isConnected(connection));
        // The controller keeps its entry for the connection after disconnect; only the connected
        // state changes.
        assertNotNull(writer.getMultipleBluetoothController().getBleBluetooth(connection));
    }

    /**
     * The interceptor here reports GATT_FAILURE for every service discovery, whatever the real
     * status. The writer is expected to report that failure once and close the GATT.
     */
    @Test
    public void aFailedServiceDiscoveryIsReportedOnceAndClosesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothManager manager = app.getSystemService(BluetoothManager.class);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            for (BluetoothGattService s : new VehicleKeyModule().services()) {
                shadowOf(gatt).addDiscoverableService(s);
            }
            final BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    link.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    link.onServicesDiscovered(g, BluetoothGatt.GATT_FAILURE);
                }
            });
        });
        BleGattWriter writer = BleGattWriter.getInstance();
        writer.init(app);
        BleConnection connection = new BleConnection(device, -60, new byte[0], System.currentTimeMillis());

        final List<String> events = new ArrayList<>();
        writer.connect(connection, recorder(events));
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        // connected never appears, so the writer reports a connection only after discovery
        // succeeds; the failure carries the GATT status as its error code.
        assertEquals("[start, fail " + BluetoothGatt.GATT_FAILURE + "]", events.toString());
        assertTrue(shadowOf(gatt).isClosed());
        assertFalse(writer.isConnected(connection));
    }

    /** A listener that writes down each connect event in order. */
    private static GattConnectListener recorder(final List<String> events) {
        // A disconnect is recorded together with its active flag, so a disconnect the writer asked
        // for can be told from one the link reported.
        return new GattConnectListener() {
            @Override
            public void onConnectStart() {
                events.add("start");
            }

            @Override
            public void onGattConnected(BleConnection d, BluetoothGatt gatt) {
                events.add("connected");
            }

            @Override
            public void onGattDisconnected(boolean active, BluetoothGatt gatt, int status) {
                events.add("disconnected " + active);
            }

            @Override
            public void onGattConnectFail(BleConnection d, BleError bleError) {
                events.add("fail " + bleError.getErrorCode());
            }
        };
    }
}
