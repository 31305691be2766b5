package com.quariria.rpa.business.listener;

/**
 * Reports the outcome of the BLE write from sendRPACmd, not the vehicle's reply.
 */
public interface QuaririaRPACmdSendListener {

    /**
     * @param vehicleId  车辆ID
     * @param status 0 表示成功，1表示失败
     */
    void onSendRPACommand(String vehicleId, int status);
}
