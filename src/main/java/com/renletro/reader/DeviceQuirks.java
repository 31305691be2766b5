package com.renletro.reader;

import android.os.Build;

/**
 * How the RFCOMM socket to a classic Bluetooth reader is made on this phone: some older phones
 * only connect on fixed channel 6, the others through the serial-port service record.
 */
final class DeviceQuirks {
    private DeviceQuirks() {
    }

    static boolean shouldUseFixChannel() {
        return Build.VERSION.SDK_INT < 15;
    }

    static boolean shouldUseSecure() {
        return true;
    }
}
