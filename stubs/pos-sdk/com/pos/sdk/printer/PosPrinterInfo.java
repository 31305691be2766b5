// Stand-in for the POS terminal SDK's printer (com.pos.sdk.printer), written from the callers in
// com.tormerix.services.PrinterService.
package com.pos.sdk.printer;

public class PosPrinterInfo {
    /** Dots per line. */
    public int mPixelX;
    /** 1 with paper, 0 without. */
    public int mHavePaper;
}
