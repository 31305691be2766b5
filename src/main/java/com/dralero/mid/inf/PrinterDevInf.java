package com.dralero.mid.inf;

/** A terminal device that DeviceFactory hands out; the terminal's implementation is loaded by name. */
public interface PrinterDevInf {
}
