package com.quariria.key.components.dependence.ble.gatt;

public class BleGattWriter {
}
