package com.renletro.nfc;

import com.renletro.reader.xgdmpos.data.IDReaderTrans;

/**
 * The ID card's commands over an NFC link: open (get the card's serial) and the decode server's
 * authentication and read commands passed through; and the reader SDK's key for the auth server's
 * messages. The vendor's key isn't part of this program: it is all zeros, so the auth server can't
 * read the requests (and refuses them).
 */
public class Reader {
    private static final byte[] GET_SERIAL = {0x00, 0x36, 0x00, 0x00, 0x08};

    public byte[] getAuthServerKey() {
        return new byte[16];
    }

    public byte[] openId(IDReaderTrans trans) {
        return trans.transceive(GET_SERIAL);
    }

    public byte[] authId(IDReaderTrans trans, byte[] command) {
        return trans.transceive(command);
    }

    public byte[] readInfo(IDReaderTrans trans, byte[] command) {
        return trans.transceive(command);
    }
}
