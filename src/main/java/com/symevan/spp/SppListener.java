package com.symevan.spp;

import android.bluetooth.BluetoothDevice;

import com.symevan.enums.CardDetected;
import com.symevan.enums.PinPadEvent;

/** Told what a Bluetooth serial (SPP) reader and the discovery of readers report. */
public interface SppListener {
    void onParseData(String data);

    /** A reader was found; true to stop looking. */
    boolean onFindReader(BluetoothDevice device);

    void onConnected();

    void onDisconnect();

    void onPinPad(PinPadEvent event);

    void onCardDetected(CardDetected detected);

    void onStartedDiscovery();

    void onFinishedDiscovery();
}
