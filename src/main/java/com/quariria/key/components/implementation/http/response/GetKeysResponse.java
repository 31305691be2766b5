package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.GetKeysBean;


/**
 * Answer of dkb/v1/getKeyInfo: the keys issued to this device.
 */
public class GetKeysResponse extends BaseResponse {

    private GetKeysBean data;

    public GetKeysBean getData() {
        return data;
    }
}
