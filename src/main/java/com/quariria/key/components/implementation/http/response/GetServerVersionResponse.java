package com.quariria.key.components.implementation.http.response;

import com.quariria.key.config.QuaririaVersionInfoFromServer;


/**
 * Answer of dkb/v1/getVersionByKeyInfoId: the versions the service keeps for a vehicle.
 */
public class GetServerVersionResponse extends BaseResponse {

    private QuaririaVersionInfoFromServer data;

    public QuaririaVersionInfoFromServer getData() {
        return data;
    }
}
