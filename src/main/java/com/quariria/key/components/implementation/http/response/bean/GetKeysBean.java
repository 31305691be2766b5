package com.quariria.key.components.implementation.http.response.bean;

import java.util.List;

/**
 * The keys issued to a device.
 */
public class GetKeysBean {

    private List<KeyInfoBean> keyInfos;

    public List<KeyInfoBean> getKeyInfos() {
        return keyInfos;
    }
}
