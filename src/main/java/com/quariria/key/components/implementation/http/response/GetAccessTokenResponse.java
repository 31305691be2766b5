package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.AccessTokenBean;


/**
 * Answer of dkb/v1/getAccessToken: the vehicle's token and its encrypted key.
 */
public class GetAccessTokenResponse extends BaseResponse {

    private AccessTokenBean data;

    public AccessTokenBean getData() {
        return data;
    }
}
