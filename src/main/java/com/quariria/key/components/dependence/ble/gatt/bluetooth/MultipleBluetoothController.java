package com.quariria.key.components.dependence.ble.gatt.bluetooth;

public class MultipleBluetoothController {
}
