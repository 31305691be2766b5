/*
 * Default VehicleStatusInfoTransfer that ignores the raw bytes. On every call it returns a freshly
 * constructed VehicleStatusInfo and a new empty warning list, never null.
 */
package com.quariria.key.plugin.vehicle;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

public class CustomVehicleStatusInfoTransfer implements VehicleStatusInfoTransfer {
    /**
     * 车辆信息转换，默认返回空的车辆状态信息
     *
     * @param data
     * @return
     */
    @Override
    public VehicleStatusInfo onTransfer(byte[] data) {
        VehicleStatusInfo info = new VehicleStatusInfo();
        return info;
    }

    /**
     * 返回警告列表，默认为空
     *
     * @param data
     * @return
     */
    @Override
    public ArrayList<Integer> getWarnItemList(byte[] data) {
        ArrayList<Integer> warnList = new ArrayList<>();

        return warnList;
    }
}
