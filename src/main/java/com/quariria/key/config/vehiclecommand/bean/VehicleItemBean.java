package com.quariria.key.config.vehiclecommand.bean;

import com.quariria.key.config.vehicleinfo.convert.Regulation;

import java.util.ArrayList;

/**
 * The configuration of one vehicle model: its app id, its commands and its status layout.
 */
public class VehicleItemBean {

    private String appId;

    private String model;

    private ArrayList<CommandBean> commandList;

    private Regulation vehicleInfo;

    public String getAppId() {
        return appId;
    }

    public String getModel() {
        return model;
    }

    public ArrayList<CommandBean> getCommandList() {
        return commandList;
    }

    public Regulation getVehicleInfo() {
        return vehicleInfo;
    }
}
