package com.quariria.key.config.vehiclecommand.bean;

import java.util.ArrayList;

/**
 * The SDK configuration (sdkConfig.json): the app it belongs to and, per vehicle model, its
 * commands and the layout of its status data.
 */
public class JsonConfigResponse {

    private String appId;

    private ArrayList<VehicleItemBean> data;

    public String getAppId() {
        return appId;
    }

    public ArrayList<VehicleItemBean> getData() {
        return data;
    }
}
