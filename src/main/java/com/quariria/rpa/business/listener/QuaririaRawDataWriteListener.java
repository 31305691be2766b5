package com.quariria.rpa.business.listener;

/**
 * Reports the outcome of the BLE write from sendRawData; no reply is delivered.
 */
public interface QuaririaRawDataWriteListener {

    /**
     * @param vehicleId  车辆ID
     * @param status 0 表示成功，1表示失败
     */
    void onSendRawData(String vehicleId, int status);
}
