/*
 * Response wrapper whose payload is an ArrayList of SharedBean; getData returns the stored list
 * itself, so changes made through it show in the response.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.QuaririaBaseResponse;

import java.util.ArrayList;

/**
 * 获取共享列表 response
 *
 */

public class QuaririaShareListResponse extends QuaririaBaseResponse {


    ArrayList<SharedBean> data;

    public ArrayList<SharedBean> getData() {
        return data;
    }

    public void setData(ArrayList<SharedBean> data) {
        this.data = data;
    }
}
