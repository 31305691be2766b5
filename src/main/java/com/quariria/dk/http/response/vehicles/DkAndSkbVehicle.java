/*
 * Vehicle entry that can be stored, with vinNo marked as primary key, and shown in a picker.
 * pickDisplayName prefers the trimmed plate number; otherwise it builds a label from a masked VIN,
 * placing vmsNo above it when one is present.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.database.annotation.PrimaryKey;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.widget.datapicker.widget.PickString;

import java.io.Serializable;

/**
 * 车型展示实体
 *
 */

public class DkAndSkbVehicle implements Serializable, PickString {
    @PrimaryKey
    String vinNo;
    String vmsNo;
    String plateNo;
    /**
     * 车辆所属地
     */
    String vehicleType;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getVmsNo() {
        return vmsNo;
    }

    public void setVmsNo(String vmsNo) {
        this.vmsNo = vmsNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String pickDisplayName() {
        String name = getPlateNo();
        if (null != name && name.length() > 0) {
            name = QuaririaPluginTextUtils.trim(name.trim());
        }
        // Reached when the plate is null, or empty after trimming; the label is then built from
        // the VIN and vmsNo instead.
        if (QuaririaPluginTextUtils.isEmpty(name)) {
            name = getVinNo();
            if (QuaririaPluginTextUtils.isNotEmpty(name) && name.length() > 8) {
                // Keeps the first 6 and last 4 characters with five asterisks between them; a
                // 17-character VIN yields 6 + 5 + 4 = 15 characters.
                name = name.substring(0, 6) + "*****" + name.substring(name.length() - 4);
            }
            String vmsNo = getVmsNo();
            if (QuaririaPluginTextUtils.isNotEmpty(vmsNo)) {
                // Puts vmsNo on a first line above the VIN using a CRLF separator; without a vmsNo
                // the label is the masked VIN alone.
                name = vmsNo + "\r\n" + name;
            }
        }
        // Returns null when the plate is null or empty, the VIN is null and vmsNo is empty.
        return name;
    }
}
