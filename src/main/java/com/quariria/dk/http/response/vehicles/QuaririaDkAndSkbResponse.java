/*
 * Response wrapper whose data is an ArrayList of DkAndSkbVehicle entries, each able to label
 * itself for a picker through pickDisplayName; getData returns the list by reference.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.http.response.QuaririaBaseResponse;

import java.util.ArrayList;

/**
 * 获取数字/实体 车型列表 返回实体
 *
 */

public class QuaririaDkAndSkbResponse extends QuaririaBaseResponse {

    ArrayList<DkAndSkbVehicle> data;

    public ArrayList<DkAndSkbVehicle> getData() {
        return data;
    }

    public void setData(ArrayList<DkAndSkbVehicle> data) {
        this.data = data;
    }
}
