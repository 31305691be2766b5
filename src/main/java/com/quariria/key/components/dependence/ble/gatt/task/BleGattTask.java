package com.quariria.key.components.dependence.ble.gatt.task;

public class BleGattTask {
}
