package com.quariria.key.config.vehicleinfo;

public class VehicleInfoRegulation {
}
