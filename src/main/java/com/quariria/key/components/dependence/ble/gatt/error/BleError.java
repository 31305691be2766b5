package com.quariria.key.components.dependence.ble.gatt.error;

public class BleError {
}
