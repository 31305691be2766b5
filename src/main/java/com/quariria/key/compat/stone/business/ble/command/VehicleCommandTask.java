package com.quariria.key.compat.stone.business.ble.command;

public class VehicleCommandTask {
}
