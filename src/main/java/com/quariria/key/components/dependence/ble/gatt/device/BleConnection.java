package com.quariria.key.components.dependence.ble.gatt.device;

public class BleConnection {
}
