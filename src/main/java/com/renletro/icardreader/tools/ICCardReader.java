package com.renletro.icardreader.tools;

/** A reader that powers a chip card and exchanges APDUs with it. */
public interface ICCardReader {
    boolean cardPowerOn();

    void cardPowerOff();

    /** The card's reply (data and status word) to one APDU, or null. */
    byte[] transmitCard(byte[] apdu);
}
