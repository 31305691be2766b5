// Stand-in for the POS terminal SDK's printer (com.pos.sdk.printer), written from the callers in
// com.tormerix.services.PrinterService.
package com.pos.sdk.printer;

public class PosPrintStateInfo {
    /** 1 finished, 4 out of paper, 5 overheated, 6 other error; 0 idle. */
    public int mState;
}
