package com.quariria.key.components.dependence.ble.core.util;

public class ContentConverter {
}
