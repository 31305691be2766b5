package com.quariria.dk.activity.set;

public class DkVehicleSetViewModel {
}
