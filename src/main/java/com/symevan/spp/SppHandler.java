package com.symevan.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.symevan.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Bluetooth serial (SPP) link to a reader: connect to it, then send one command and take the
 * reader's reply (what arrives until the line is quiet for a moment).
 */
public class SppHandler {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final long REPLY_TIMEOUT_MS = 3000;
    private static final long QUIET_MS = 100;
    private final Context context;
    private final List<SppListener> listeners = new CopyOnWriteArrayList<>();
    private boolean showAPDU;
    private boolean blueTooth = true;
    private BluetoothSocket socket;

    public SppHandler(Context context) {
        this.context = context;
    }

    /** Logs each command and reply. */
    public void setShowAPDU(boolean showAPDU) {
        this.showAPDU = showAPDU;
    }

    /** False turns the Bluetooth link off: connect then fails. */
    public void setBlueTooth(boolean blueTooth) {
        this.blueTooth = blueTooth;
    }

    public void addSppListener(SppListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean connect(BluetoothDevice device) {
        if (!blueTooth || device == null) {
            return false;
        }
        try {
            disconnect();
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            for (SppListener l : listeners) {
                l.onConnected();
            }
            return true;
        } catch (IOException e) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            socket = null;
            return false;
        }
    }

    /** The reader's reply to command (hex, blanks allowed) as hex without blanks, or "" without one. */
    public synchronized String transmit(String command) {
        if (socket == null) {
            return "";
        }
        try {
            socket.getOutputStream().write(StringUtils.convertHexToBytes(command));
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
            long quietFrom = 0;
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    reply.write(in.read());
                    quietFrom = System.currentTimeMillis();
                } else if (reply.size() > 0 && System.currentTimeMillis() - quietFrom > QUIET_MS) {
                    break;
                } else {
                    Thread.sleep(10);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : reply.toByteArray()) {
                hex.append(String.format("%02X", b));
            }
            if (showAPDU) {
                Log.d("SppHandler", command + " -> " + hex);
            }
            for (SppListener l : listeners) {
                l.onParseData(hex.toString());
            }
            return hex.toString();
        } catch (IOException | InterruptedException e) {
            disconnect();
            return "";
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            for (SppListener l : listeners) {
                l.onDisconnect();
            }
        }
    }
}
