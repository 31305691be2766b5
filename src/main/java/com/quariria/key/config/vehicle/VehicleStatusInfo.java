package com.quariria.key.config.vehicle;

public class VehicleStatusInfo {
}
