package com.quariria.dk.http.response.vehicles;

public class VehicleList {
}
