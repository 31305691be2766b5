/*
 * Gets three kinds of vehicle debug text: BLE debug, applet debug and key-node logs.
 */
package com.quariria.key.callback;

public abstract class QuaririaVehicleLogCallback {
    public abstract void onBleDebugLogReceived(String data);
    public abstract void onAppletDebugLogReceived(String data);
    public abstract void onKeyNodeLogReceived(String data);
}
