package com.quariria.dk.factory;

public class VehicleLiveData {
}
