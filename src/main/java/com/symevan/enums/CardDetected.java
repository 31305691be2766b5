package com.symevan.enums;

/** Whether a card was put into the reader or taken out. */
public enum CardDetected {
    INSERTED, REMOVED
}
