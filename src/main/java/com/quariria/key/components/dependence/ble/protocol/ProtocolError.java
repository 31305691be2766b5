package com.quariria.key.components.dependence.ble.protocol;

public class ProtocolError {
}
