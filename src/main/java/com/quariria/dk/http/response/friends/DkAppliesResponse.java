/*
 * Adds a list of ApplyBean entries to the shared code and msg fields. data is null until set, so
 * callers check it before iterating.
 */
package com.quariria.dk.http.response.friends;

import com.quariria.dk.http.response.QuaririaBaseResponse;

import java.util.ArrayList;

public class DkAppliesResponse extends QuaririaBaseResponse {
    private ArrayList<ApplyBean> data;

    public ArrayList<ApplyBean> getData() {
        return data;
    }

    public void setData(ArrayList<ApplyBean> data) {
        this.data = data;
    }
}
