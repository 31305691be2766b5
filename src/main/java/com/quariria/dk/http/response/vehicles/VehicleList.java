/*
 * Groups vehicles under one integer user role, paired with its VehicleBean list. The list is null
 * until set and may also be empty.
 */
package com.quariria.dk.http.response.vehicles;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleList implements Serializable {
    private int userRole;
    private ArrayList<VehicleBean> vehicleList;

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public ArrayList<VehicleBean> getVehicleList() {
        return vehicleList;
    }

    public void setVehicleList(ArrayList<VehicleBean> vehicleList) {
        this.vehicleList = vehicleList;
    }
}
