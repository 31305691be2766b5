package com.renletro.icardreader.tools;

import android.content.Context;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.ManagerInfo;

/**
 * The reader side of an NFC ID-card read: it opens the card, passes the decode server's card
 * commands on to it, and is told the card or the error code.
 */
public interface ReaderEventListener {
    /** The card's reply to opening it (its serial), or null when no card answers. */
    byte[] openId();

    /** The card's reply to an authentication command of the decode server. */
    byte[] authId(byte[] command);

    /** The card's reply to a read command of the decode server. */
    byte[] readInfo(byte[] command);

    ManagerInfo getManagerInfo();

    Context getmContext();

    void readIDSuccess(IdentityCardZ card);

    void handlerError(int errorCode);
}
