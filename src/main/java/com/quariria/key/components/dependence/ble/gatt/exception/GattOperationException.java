package com.quariria.key.components.dependence.ble.gatt.exception;

public class GattOperationException {
}
