/*
 * Adds a list of VehicleList groups to the shared code and msg fields. data is null until set.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.http.response.QuaririaBaseResponse;

import java.util.ArrayList;

public class QuaririaVehiclesResponse extends QuaririaBaseResponse {
    private ArrayList<VehicleList> data;

    public ArrayList<VehicleList> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleList> data) {
        this.data = data;
    }
}
