package com.quariria.key.components.dependence.ble.core.utils;

public class BleNotifyUtils {
}
