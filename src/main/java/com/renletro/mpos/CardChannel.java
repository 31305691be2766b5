/*
 * Keeps one Bluetooth serial link to an mpos terminal: a socket plus a ReaderSession over its
 * streams. setDeviceParam always closes the old link before opening a new one, and transmit does
 * one send-then-receive round trip. Both are synchronized, so a frame exchange never interleaves
 * with a reconnect. Any connect or I/O failure closes the link, after which getState reports 0 and
 * transmit gives null until setDeviceParam connects again.
 */
package com.renletro.mpos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.renletro.reader.Logger;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.xgdmpos.data.ApduFrame;
import com.renletro.reader.xgdmpos.data.ReaderSession;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The Bluetooth serial link to an mpos terminal: setDeviceParam connects to its address, transmit
 * sends one frame and reads the terminal's frame back. State 3 is connected, 0 not.
 */
class CardChannel {
    /**
     * The standard Serial Port Profile UUID, so the socket reaches the terminal's serial-port
     * service record.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final ManagerInfo managerInfo;
    private BluetoothSocket socket;
    private ReaderSession session;

    CardChannel(ManagerInfo managerInfo) {
        this.managerInfo = managerInfo;
    }

    int getState() {
        return session == null ? 0 : 3;
    }

    /** Connects to the terminal of this Bluetooth address (null disconnects); 0 when connected. */
    synchronized int setDeviceParam(String address) {
        // Closing first means a failed connect never leaves the previous terminal attached.
        close();
        if (address == null) {
            return 0;
        }
        try {
            socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            session = ReaderSession.newSession(new DataInputStream(socket.getInputStream()), new DataOutputStream(socket.getOutputStream()));
            if (managerInfo != null) {
                managerInfo.setDeviceName(address);
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            Logger.warn("CardChannel", "connect " + address, e);
            close();
            return -1;
        }
    }

    synchronized ApduFrame transmit(ApduFrame send) {
        if (session == null) {
            return null;
        }
        try {
            session.send(send);
            return session.receive(null);
        } catch (IOException e) {
            Logger.warn("CardChannel", "transmit", e);
            // Dropping the session here makes getState report 0, so callers see the link as lost.
            close();
            return null;
        }
    }

    private void close() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
