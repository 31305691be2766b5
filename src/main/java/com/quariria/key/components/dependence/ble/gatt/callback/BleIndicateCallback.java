package com.quariria.key.components.dependence.ble.gatt.callback;

public class BleIndicateCallback {
}
