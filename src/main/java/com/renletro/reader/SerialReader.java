package com.renletro.reader;

import android.content.Context;

import com.renletro.protocol.ApduCommand;
import com.renletro.reader.serialport.SerialPortReader;

import java.io.IOException;

/** An ID-card reader built into the device on a serial port (SerialPortReader carries the frames). */
public class SerialReader extends FrameReader {
    private final SerialPortReader port;

    public SerialReader(Context context, CardInfoListener cards, StateListener states, RetryPolicy retry, ManagerInfo info,
                        SerialPortReader port) {
        super(context, cards, states, retry, info);
        this.port = port;
    }

    /** Opens the port (an empty path keeps the reader's own); 0 when open. */
    public int openPort(String path, int baud) {
        return port.open(path, baud);
    }

    public void close() {
        port.close();
    }

    @Override
    protected ApduCommand exchange(ApduCommand command) throws IOException {
        ApduCommand r = port.transCmd(command);
        if (r == null) {
            throw new IOException("no reply on the serial port");
        }
        return r;
    }
}
