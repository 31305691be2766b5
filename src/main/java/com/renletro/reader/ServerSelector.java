package com.renletro.reader;

import com.renletro.net.Connection;
import com.renletro.protocol.ApduCommand;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The TCP link to the decode server that one read uses: connect, then frame for frame, the
 * server's command for each frame sent (the reader's replies), until its final answer.
 */
public class ServerSelector {
    private static final int TIMEOUT_MS = 10000;
    private final StateListener listener;
    private DecodeServer server;
    private Connection connection;

    public ServerSelector(StateListener listener) {
        this.listener = listener;
    }

    public void setServer(DecodeServer server) {
        release();
        this.server = server;
    }

    public DecodeServer getServer() {
        return server;
    }

    /** 0 when connected, -10012 when the server can't be reached. */
    public int connect(ManagerInfo info) {
        if (connection != null) {
            return 0;
        }
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(server.getHost(), server.getPort()), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            connection = Connection.open(socket, null, null);
            if (listener != null) {
                listener.stateChanged(11);
            }
            return 0;
        } catch (IOException e) {
            Logger.warn("ServerSelector", "connect " + server, e);
            return -10012;
        }
    }

    /** The server's answer to packet, or null when the link failed. */
    public ApduCommand exchange(ApduCommand packet) {
        try {
            connection.send(packet);
            return connection.receive(new ApduCommand());
        } catch (IOException | RuntimeException e) {
            Logger.warn("ServerSelector", "exchange with " + server, e);
            release();
            return null;
        }
    }

    public void release() {
        if (connection != null) {
            connection.close(false);
            connection = null;
        }
    }
}
