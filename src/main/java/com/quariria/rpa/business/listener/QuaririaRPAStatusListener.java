package com.quariria.rpa.business.listener;

/**
 * 泊车状态监听
 *
 **/
public interface QuaririaRPAStatusListener {

    /**
     * 响应指令监听
     *
     * @param vehicleId 车辆ID
     * @param result    响应数据，解密之后的字节
     */
    void onRPAResponse(String vehicleId, byte[] result);

}
