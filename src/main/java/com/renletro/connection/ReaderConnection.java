package com.renletro.connection;

import com.renletro.protocol.ApduCommand;

/**
 * The link to a card reader (classic Bluetooth or BLE): connect by address, exchange one frame,
 * disconnect. State 3 is connected. open, send and close are the same calls under the driver's
 * names.
 */
public interface ReaderConnection {
    int getState();

    /** 0 when connected, else a negative code. */
    int connect(String address);

    /** The reader's reply frame, or null when none came. */
    ApduCommand transceive(ApduCommand command);

    void disconnect();

    default int open(String address) {
        return connect(address);
    }

    default ApduCommand send(ApduCommand command) {
        return transceive(command);
    }

    default void close() {
        disconnect();
    }
}
