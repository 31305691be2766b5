package com.renletro.reader.pos;

import android.nfc.NfcAdapter;

/**
 * A POS terminal's card reader: its chip-card slot (power, APDUs) and its contactless reader
 * (find the ID card, exchange ISO 14443-4 commands).
 */
public interface IPOSCardReader {
    void init();

    boolean isConnected();

    boolean findICCard();

    void stopFindICCard();

    boolean icCardPowerOn();

    void icCardPowerOff();

    byte[] icCardTransmitApdu(byte[] apdu);

    /** Looks for an ID card; callback is told when one is found. */
    boolean findIDCard(NfcAdapter.ReaderCallback callback);

    void stopFindIDCard();

    /** The contactless card's reply to apdu. */
    byte[] transceive(byte[] apdu);
}
