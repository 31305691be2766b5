package com.renletro.reader;

import com.renletro.icardreader.model.IdentityCardZ;

/** Told the card's text record, its photo and then the whole card, in that order. */
public interface CardInfoListener {
    void idInfoText(byte[] text);

    void idImage(byte[] image);

    void idInfo(IdentityCardZ card);
}
