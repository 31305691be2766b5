package com.renletro.icardreader.tools;

/** The reader slot a card command goes to. */
public enum ICCardType {
    ICC_SLOT, SIM_SLOT, NFC_SLOT, NFC_ID_SLOT
}
