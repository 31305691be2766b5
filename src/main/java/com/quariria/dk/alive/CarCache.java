/*
 * Holds one eagerly created, process-wide record of the ecuId last given to setLastVehicle, null
 * until it is first set.
 */
package com.quariria.dk.alive;

public class CarCache {

    public static CarCache instance = new CarCache();
    // ecuId
    public String lastVehicle;


    private CarCache() {
    }

    public static CarCache getInstance() {
        return instance;
    }

    /**
     * 最后连接车辆
     * @return
     */
    public String getLastVehicle() {
        return lastVehicle;
    }

    /**
     * 最后连接车辆
     * @param lastVehicle
     */
    public void setLastVehicle(String lastVehicle) {
        this.lastVehicle = lastVehicle;
    }
}
