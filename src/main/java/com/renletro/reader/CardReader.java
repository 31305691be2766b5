package com.renletro.reader;

import com.renletro.protocol.ApduCommand;

/** A card reader on a serial port: open at a path and baud rate, then exchange frames. */
public interface CardReader {
    int open(String path, int baud);

    int close();

    /** 3 when open, 0 when closed. */
    int state();

    int closeId();

    ApduCommand cardPowerOn();

    ApduCommand transmitAPDU(ApduCommand apdu);

    ApduCommand transCmd(ApduCommand apdu);

    void setStateAdapter(StateListener listener);
}
