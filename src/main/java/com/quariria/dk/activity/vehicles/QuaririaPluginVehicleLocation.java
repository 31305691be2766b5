package com.quariria.dk.activity.vehicles;

public class QuaririaPluginVehicleLocation {
}
