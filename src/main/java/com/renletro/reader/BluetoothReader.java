/*
 * Keeps one RFCOMM connection to a Bluetooth card reader and exchanges ApduCommand frames over it,
 * one at a time. connect looks up the address, starts a ConnectThread that opens the socket, and
 * spins until the state leaves 2; on success startConnected hands the socket to a ConnectedThread,
 * which wraps its streams in a Connection. transceive writes a command, then polls the shared
 * responseReceived flag while the ConnectedThread receives into lastResponse. Each state change is
 * reported to the StateListener.
 */
package com.renletro.reader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.renletro.protocol.ApduCommand;
import com.renletro.connection.ReaderConnection;
import com.renletro.net.Connection;
import com.renletro.util.ByteUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothReader implements ReaderConnection {
    private String tag = "BTReader";
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private StateListener listener;
    /**
     * Stream wrapper built by ConnectedThread over the socket, used for every send and receive and
     * closed by disconnect.
     */
    private Connection session;
    private BluetoothReader.ConnectThread connectThread;
    private BluetoothReader.ConnectedThread connectedThread;
    /**
     * 0 after disconnect or a failed connect, 1 after connectionLost, 2 while connecting, 3 when
     * connected and after each reply, 7 during a transceive; volatile so connect's spin loop and
     * the worker threads see each change.
     */
    private volatile int state = 0;
    public String deviceName = "";
    /**
     * Written by the ConnectedThread and read by transceive once responseReceived becomes 1.
     */
    private volatile ApduCommand lastResponse;
    /**
     * 1 while a connection is wanted; disconnect sets 0, which ends the ConnectedThread loop.
     */
    private volatile char running = 0;
    /**
     * Handshake between threads: transceive and write set 0 to request a read, the ConnectedThread
     * sets 1 when a reply arrives, and a failed write sets 1 so the waiter stops early. Starting
     * at 1 keeps the reader thread idle until a command is sent.
     */
    private volatile char responseReceived = 1;

    /**
     * Runs the listener on whichever thread changes the state, often a worker thread.
     */
    private void setState(int state) {
        Logger.info(this.tag, "READER_STATE:" + state);
        this.state = state;
        if (this.listener != null) {
            this.listener.stateChanged(state);
        }

    }

    /**
     * Sets state 2 before cancelling any existing threads and starting a fresh ConnectThread, so
     * connect's wait loop already sees the connecting state.
     */
    private void connectDevice(BluetoothDevice device) {
        if (device != null) {
            Logger.info(this.tag, "正在连接阅读器：" + device);
            this.deviceName = device.getName();
            this.setState(2);
            if (this.state == 2 && this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread = null;
            }

            if (this.connectedThread != null) {
                this.connectedThread.cancel();
                this.connectedThread = null;
            }

            this.connectThread = new BluetoothReader.ConnectThread(device);
            this.connectThread.start();
            this.setState(2);
        }
    }

    /**
     * Synchronized with connectionLost, so hand-over and teardown cannot interleave; earlier
     * threads are cancelled first and state 3 is set only after the new ConnectedThread has
     * started.
     */
    private synchronized void startConnected(BluetoothSocket socket) {
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        this.connectedThread = new BluetoothReader.ConnectedThread(socket);
        this.connectedThread.start();
        this.setState(3);
    }

    /**
     * State 0 ends connect's wait loop with -10101.
     */
    private void connectionFailed() {
        this.setState(0);
    }

    @Override
    public int getState() {
        return this.state;
    }

    /**
     * Returns 0 at once whenever the state is not 0. Otherwise it looks up the device on the
     * default adapter, starts connecting and spins until the ConnectThread moves the state off 2,
     * returning 0 only when it reaches 3 and -10101 when there is no device, connecting throws, or
     * the connect fails.
     */
    @Override
    public int connect(String device) {
        if (this.state != 0) {
            return 0;
        } else {
            // The state is 0 here, so this only clears running, which is set back to 1 before
            // connecting.
            this.disconnect();
            this.adapter = BluetoothAdapter.getDefaultAdapter();
            if (this.adapter != null) {
                this.device = this.adapter.getRemoteDevice(device);
            }

            if (this.device == null) {
                Logger.error(this.tag, "无可用设备");
                return -10101;
            } else {
                this.deviceName = this.device.getName() == null ? "" : this.device.getName();
                if (this.deviceName != null) {
                    this.running = 1;

                    try {
                        this.connectDevice(this.device);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -10101;
                    }

                    synchronized(this) {
                    }

                    // Spin until the connect thread leaves the connecting state
                    while(this.state == 2) {
                        synchronized(this) {
                        }
                    }

                    // Both 0 from connectionFailed and 1 from connectionLost give -10101.
                    return this.state == 3 ? 0 : -10101;
                } else {
                    return -10101;
                }
            }
        }
    }

    /**
     * listener may be null; setState then only records the state.
     */
    public BluetoothReader(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public ApduCommand transceive(ApduCommand data) {
        // Cleared first so a timeout returns null instead of the previous reply.
        this.lastResponse = null;
        BluetoothReader.ConnectedThread r;
        synchronized(this) {
            if (this.state != 3) {
                return null;
            }

            // The thread is read under the lock so a concurrent connectionLost cannot clear the
            // field between the state check and the write.
            r = this.connectedThread;
        }

        // State 7 marks an exchange in progress; it goes back to 3 afterwards only if nothing
        // else, such as connectionLost setting 1, changed it meanwhile.
        this.setState(7);
        Logger.info(this.tag, "BTS");
        Logger.debug(this.tag, "sent to reader:" + ByteUtil.toHexString(data.toBytes(), 0, 0, data.toBytes().length));
        // Cleared before the write so the ConnectedThread starts its receive.
        this.responseReceived = 0;
        r.write(data);
        long timeoutCount = 0L;

        while(this.responseReceived == 0) {
            try {
                Thread.sleep(30L);
                timeoutCount += 30L;
                if (timeoutCount > 10000L) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag for the caller and stops waiting; the result is
                // whatever reply was stored by then.
                Thread.currentThread().interrupt();
                break;
            }
        }

        if (this.state == 7) {
            this.setState(3);
        }

        Logger.info(this.tag, "BTSE");
        if (this.lastResponse != null && this.lastResponse.toBytes() != null) {
            Logger.debug(this.tag, "recive from reader:" + ByteUtil.toHexString(this.lastResponse.toBytes(), 0, 0, this.lastResponse.toBytes().length));
        } else {
            Logger.info(this.tag, "recive from reader null");
        }

        return this.lastResponse;
    }

    @Override
    public void disconnect() {
        this.running = 0;
        if (this.state != 0) {
            if (this.connectThread != null) {
                this.connectThread.cancel();
                this.connectThread = null;
            }

            if (this.connectedThread != null) {
                this.connectedThread.cancel();
                this.connectedThread = null;
            }

            if (this.session != null) {
                this.session.close(false);
                this.session = null;
            }

            this.setState(0);
        }
    }

    /**
     * Used on a receive error and on a failed connect; cancels both threads and leaves state 1.
     */
    public synchronized void connectionLost() {
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        this.setState(1);
    }

    /**
     * Owns the connected socket and runs a read loop that receives one reply each time
     * responseReceived is 0.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;

        public ConnectedThread(BluetoothSocket socket) {
            Logger.info(BluetoothReader.this.tag, "create ConnectedThread");
            this.socket = socket;
            // The session is built here, before the thread starts, so transceive can send as soon
            // as the state reaches 3; if getting the streams throws, only a stack trace is printed
            // and session is not replaced.
            BluetoothReader.this.lastResponse = null;

            try {
                BluetoothReader.this.session = Connection.wrapStreams(new DataInputStream(socket.getInputStream()), new DataOutputStream(socket.getOutputStream()));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        public void cancel() {
            try {
                this.socket.close();
            } catch (IOException e) {
                Logger.error(BluetoothReader.this.tag, "close() of connect bluetoooth socket failed" + e.getMessage());
            }

        }

        /**
         * An IOException sets responseReceived back to 1, so transceive stops waiting and returns
         * no reply.
         */
        public void write(ApduCommand buffer) {
            try {
                synchronized(this) {
                }

                BluetoothReader.this.responseReceived = 0;
                BluetoothReader.this.session.send(buffer);
            } catch (IOException e) {
                Logger.error(BluetoothReader.this.tag, "Exception during write" + e.getMessage());
                BluetoothReader.this.responseReceived = 1;
            }

        }

        /**
         * Loops while the state is non-zero and running is 1, trying a receive only when a reply
         * is wanted. On a read error, connectionLost is called only if running is still 1 and this
         * is still the current thread, so a deliberate disconnect or replacement does not count as
         * a lost connection.
         */
        @Override
        public void run() {
            Logger.info(BluetoothReader.this.tag, "BEGIN mConnectedThread");

            while(BluetoothReader.this.state != 0 && BluetoothReader.this.running == 1) {
                if (BluetoothReader.this.responseReceived != 1) {
                    try {
                        BluetoothReader.this.lastResponse = BluetoothReader.this.session.receive(BluetoothReader.this.lastResponse);
                        BluetoothReader.this.responseReceived = 1;
                        BluetoothReader.this.setState(3);
                    } catch (IOException e) {
                        Logger.debug(BluetoothReader.this.tag, "Receive err");
                        if (BluetoothReader.this.running == 1 && BluetoothReader.this.connectedThread == this) {
                            BluetoothReader.this.connectionLost();
                        }
                        break;
                    }
                }
            }

        }
    }

    /**
     * Creates the socket in the constructor, chosen by DeviceQuirks: a reflectively created
     * insecure socket on channel 6, a secure socket for the serial-port UUID, or an insecure one
     * for the same UUID. If the chosen way yields null, it falls back to the insecure UUID socket.
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket socket;

        public ConnectThread(BluetoothDevice device) {
            BluetoothSocket tmp = null;

            try {
                if (DeviceQuirks.shouldUseFixChannel()) {
                    Logger.info(BluetoothReader.this.tag, "DeviceDependency:shouldUseFixChannel");

                    try {
                        // Reflection errors are only printed and leave tmp null, which sends
                        // creation to the fallback below.
                        Method createMethod = device.getClass().getMethod("createInsecureRfcommSocket", Integer.TYPE);
                        tmp = (BluetoothSocket)createMethod.invoke(device, 6);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }

                    Logger.debug(BluetoothReader.this.tag, "DeviceDependency:shouldUseFixChannel");
                } else if (DeviceQuirks.shouldUseSecure()) {
                    Logger.info(BluetoothReader.this.tag, "DeviceDependency:shouldUseSecure");
                    tmp = device.createRfcommSocketToServiceRecord(BluetoothReaderDriver.serialPortUuid);
                } else {
                    Logger.info(BluetoothReader.this.tag, "DeviceDependency:else");
                    tmp = device.createInsecureRfcommSocketToServiceRecord(BluetoothReaderDriver.serialPortUuid);
                }

                if (tmp == null) {
                    tmp = device.createInsecureRfcommSocketToServiceRecord(BluetoothReaderDriver.serialPortUuid);
                }
            } catch (IOException e) {
                Logger.error(BluetoothReader.this.tag, "create() failed" + e.getMessage());
            }

            this.socket = tmp;
        }

        @Override
        public void run() {
            Logger.info(BluetoothReader.this.tag, "BEGIN mConnectThread");
            this.setName("ConnectThread");
            // An active discovery scan slows down an RFCOMM connect, so it is stopped first.
            BluetoothReader.this.adapter.cancelDiscovery();
            if (this.socket == null) {
                // No socket goes straight to state 0, which ends connect's wait with -10101.
                BluetoothReader.this.connectionFailed();
            } else {
                try {
                    this.socket.connect();
                } catch (IOException e) {
                    BluetoothReader.this.connectionFailed();

                    try {
                        this.socket.close();
                    } catch (IOException closeError) {
                        Logger.error(BluetoothReader.this.tag, "unable to close() socket during connection failure" + closeError.getMessage());
                    }

                    // connectionLost cancels this thread and leaves state 1; the next
                    // connectionFailed puts it back to 0, so a later connect starts a new attempt
                    // instead of returning 0 at once.
                    BluetoothReader.this.connectionLost();
                    BluetoothReader.this.connectionFailed();
                    return;
                }

                // Cleared so startConnected does not cancel this thread and thereby close the
                // socket being handed over.
                synchronized(this) {
                    BluetoothReader.this.connectThread = null;
                }

                BluetoothReader.this.startConnected(this.socket);
            }
        }

        /**
         * Closing the socket makes a blocking connect in run throw, which leads to the failure
         * path.
         */
        public void cancel() {
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException e) {
                Logger.error(BluetoothReader.this.tag, "close() of connect socket failed" + e);
            }

        }
    }
}
