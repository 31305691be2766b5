package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * 拉取车辆授权列表
 */
public class QuaririaGetAllVehiclesRequest extends QuaririaPluginBaseRequest {

}
