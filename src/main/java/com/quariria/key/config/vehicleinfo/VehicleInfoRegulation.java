package com.quariria.key.config.vehicleinfo;

import com.quariria.key.config.vehicleinfo.convert.Regulation;

/**
 * The status-data layout of the configured vehicle model (null when none is configured).
 */
public class VehicleInfoRegulation {

    private static final VehicleInfoRegulation instance = new VehicleInfoRegulation();

    private volatile Regulation regulation;

    public static VehicleInfoRegulation get() {
        return instance;
    }

    public Regulation getRegulation() {
        return regulation;
    }

    public void setRegulation(Regulation regulation) {
        this.regulation = regulation;
    }
}
