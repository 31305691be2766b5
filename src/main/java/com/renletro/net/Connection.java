/*
 * Carries framed packets over a socket or a bare pair of data streams. readPacket parses one frame
 * into an ApduCommand: an optional two-byte head, a two-byte little-endian length, a type byte, a
 * flag byte, length minus two data bytes and a tail byte. writePacket sends ApduCommand.toBytes()
 * and flushes. receive and send apply these to the connection's own streams, dispatch hands a
 * Request to the FrameHandler, and close can send a type -1 command before releasing the socket or
 * streams.
 */
package com.renletro.net;

import com.renletro.bytes.ByteUtils;
import com.renletro.bytes.Defaults;
import com.renletro.command.CommandFactory;
import com.renletro.protocol.ApduCommand;
import com.renletro.protocol.Request;
import com.renletro.reader.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class Connection {
    protected ConnectionListener listener;
    protected FrameHandler handler;
    protected String remoteHost;
    protected int remotePort;
    protected String charset;
    private Map<String, Object> attributes;
    private Socket socket;
    private DataInputStream input;
    private DataOutputStream output;

    /**
     * Leaves socket, streams, listener and handler null, so no onConnected call happens; charset
     * and attributes are still set.
     */
    private Connection() {
        this(null, null, null);
    }

    /**
     * If opening the streams fails the error is only logged and input and output stay null, so
     * later send and receive throw IOException. The listener runs last, after every field is set.
     */
    protected Connection(Socket sock, ConnectionListener connectionListener, FrameHandler frameHandler) {
        this.attributes = new HashMap<>();
        this.charset = Defaults.defaultCharset();
        this.socket = sock;
        if (sock != null) {
            try {
                this.input = new DataInputStream(sock.getInputStream());
                this.output = new DataOutputStream(sock.getOutputStream());
            } catch (IOException e) {
                Logger.error("", e.getMessage());
            }
            this.remoteHost = sock.getInetAddress().getHostAddress();
            this.remotePort = sock.getPort();
        }
        this.listener = connectionListener;
        this.handler = frameHandler;
        if (connectionListener != null) {
            connectionListener.onConnected(this);
        }
    }

    /**
     * With no socket, close closes these streams itself, and dispatch returns 0 because no handler
     * is set.
     */
    public static Connection wrapStreams(DataInputStream inputStream, DataOutputStream outputStream) {
        Connection conn = new Connection();
        conn.input = inputStream;
        conn.output = outputStream;
        return conn;
    }

    public static Connection open(Socket socket, ConnectionListener connectionListener, FrameHandler frameHandler) {
        return new Connection(socket, connectionListener, frameHandler);
    }

    public static ApduCommand readPacket(ApduCommand request, DataInputStream dataInputStream, Connection conn) throws IOException {
        return readPacket(request, dataInputStream, conn, false);
    }

    /**
     * Creates a command from the type byte through CommandFactory when request is null, otherwise
     * binds the given one to conn; this happens before the length check, so a bad length throws
     * after attaching.
     */
    public static ApduCommand readPacket(ApduCommand request, DataInputStream dataInputStream, Connection conn, boolean skipHeader) throws IOException {
        if (dataInputStream == null) {
            throw new IOException("无法获取输入流");
        }
        byte[] packetLen = new byte[2];
        int currentPos = 0;

        try {
            if (!skipHeader) {
                dataInputStream.readFully(packetLen);
                currentPos = 2;
            }

            byte[] apduLenBytes = new byte[2];
            dataInputStream.readFully(apduLenBytes);
            currentPos += apduLenBytes.length;
            // Little-endian: bytes 06 00 give 6, so four data bytes follow and the frame after the
            // head is 9 bytes.
            int commandLen = ByteUtils.bytesToInt(false, 0, 2, apduLenBytes);

            byte typeByte = dataInputStream.readByte();
            currentPos++;

            byte flagByte = dataInputStream.readByte();
            currentPos++;

            if (request == null) {
                request = CommandFactory.fromCode(typeByte).newCommand(conn);
            } else {
                request.attach(conn);
            }

            // The length counts type and flag, so values below 2 cannot describe a frame; two
            // bytes cap it at 65535.
            if (commandLen < 2) {
                throw new IOException("数据长度错误: " + commandLen);
            }
            byte[] apduData = new byte[commandLen - 2];
            // readFully blocks until every byte arrives and throws EOFException if the stream ends
            // first.
            dataInputStream.readFully(apduData);
            currentPos += apduData.length;

            byte tailByte = dataInputStream.readByte();
            currentPos++;

            request.setType(typeByte).setFlag(flagByte).setTail(tailByte).setData(apduData);
            // The head bytes are stored but not checked against the length field.
            if (!skipHeader) {
                request.setHead(packetLen);
            }

            return request;
        } catch (SocketTimeoutException e) {
            // timed out before any byte of the packet was read
            if (currentPos == 0) {
                // An idle timeout, including one partway through the first field, returns null.
                // A later timeout is rethrown as SocketTimeoutException, and the bytes already
                // read are lost.
                return null;
            }
            throw e;
        }
    }

    public static void writePacket(Connection conn, ApduCommand apdu, DataOutputStream dataOutputStream) throws IOException {
        byte[] packetBytes = apdu.toBytes();
        // Writes the whole encoded command and flushes so it leaves at once.
        dataOutputStream.write(packetBytes, 0, packetBytes.length);
        dataOutputStream.flush();
    }

    public int dispatch(Request request) {
        if (this.handler == null) {
            return 0;
        }
        return this.handler.handle(this, request);
    }

    public ApduCommand receive() throws IOException {
        return receive((ApduCommand) null);
    }

    /**
     * A null processor lets the type byte choose the command class; the frame is read with its
     * head.
     */
    public ApduCommand receive(ApduCommand processor) throws IOException {
        return readPacket(processor, this.input, this);
    }

    /**
     * Each path closes the socket when present, which also closes its streams, or else the bare
     * streams, ignores close errors and nulls all three fields. A failed send is swallowed, while
     * any other throwable is rethrown after cleanup. A repeated close does nothing more, because
     * send then fails on the null output.
     */
    public void close(boolean doSend) {
        try {
            if (doSend) {
                send(new ApduCommand().setType((byte) -1));
            }
            try {
                if (this.socket == null) {
                    if (this.input != null) {
                        this.input.close();
                    }
                    if (this.output != null) {
                        this.output.close();
                    }
                } else {
                    this.socket.close();
                }
            } catch (IOException e) {
            }
            this.input = null;
            this.output = null;
            this.socket = null;
        } catch (IOException sendError) {
            try {
                if (this.socket == null) {
                    if (this.input != null) {
                        this.input.close();
                    }
                    if (this.output != null) {
                        this.output.close();
                    }
                } else {
                    this.socket.close();
                }
            } catch (IOException ignored) {
            }
            this.input = null;
            this.output = null;
            this.socket = null;
        } catch (Throwable t) {
            try {
                if (this.socket == null) {
                    if (this.input != null) {
                        this.input.close();
                    }
                    if (this.output != null) {
                        this.output.close();
                    }
                } else {
                    this.socket.close();
                }
            } catch (IOException ignored) {
            }
            this.input = null;
            this.output = null;
            this.socket = null;
            throw t;
        }
    }

    public void send(ApduCommand processor) throws IOException {
        // The output check comes first, so after close even a null command reports the missing
        // stream.
        if (this.output == null) {
            throw new IOException("无法获取输出流");
        } else if (processor == null) {
            throw new IOException("服务端获取输出异常");
        } else {
            writePacket(this, processor, this.output);
        }
    }
}
