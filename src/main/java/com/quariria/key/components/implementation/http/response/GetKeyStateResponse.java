/*
 * Wraps the key-state bean; getData returns null until data is filled, because nothing in this
 * class sets it.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;


/**
 * Answer of dkb/v1/getKeyState.
 */
public class GetKeyStateResponse extends BaseResponse {

    private KeyStatusBean data;

    public KeyStatusBean getData() {
        return data;
    }
}
