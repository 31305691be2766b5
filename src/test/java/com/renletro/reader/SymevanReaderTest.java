/*
 * Runs the Bluetooth serial reader under Robolectric's Bluetooth shadows. A discovery broadcast
 * announces a device, the reader connects to it by MAC address, and closing must both drop the
 * link and unregister the reader's discovery receiver.
 */
package com.renletro.reader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.symevan.spp.BTReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.UUID;

/** The Bluetooth POS reader: found by discovery, connected, then closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class SymevanReaderTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void closeUnregistersTheReceiverAndDropsTheLink() throws Exception {
        // Granted first so that the reader's scan and connect calls are permitted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // 00001101-0000-1000-8000-00805F9B34FB is the standard Serial Port Profile UUID; the
        // socket is taken here so its state can be checked after close.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        SymevanReader reader = new SymevanReader(app);
        // The found broadcast is delivered through the main looper, so idle() hands it to the
        // reader's receiver before connectPos looks for the device.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.connectPos(MAC));

        reader.close();

        assertFalse(socket.isConnected());
        // No BTReceiver may stay registered once close has run.
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(registered.broadcastReceiver instanceof BTReceiver);
        }
    }
}
