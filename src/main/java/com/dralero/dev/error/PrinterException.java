package com.dralero.dev.error;

/** A print job failed with the printer's error id. */
public class PrinterException extends DeviceBaseException {
    public PrinterException(int errorId) {
        super(errorId);
    }
}
