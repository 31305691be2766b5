package com.symevan.enums;

/** What happened on the reader's PIN pad. */
public enum PinPadEvent {
    KEY_PRESSED, ENTERED, CANCELLED
}
