package com.renletro.ae;

/** The print bridge's printer settings: dots per line. */
public class PrinterConfig {
    public int maxWidth = 384;
}
