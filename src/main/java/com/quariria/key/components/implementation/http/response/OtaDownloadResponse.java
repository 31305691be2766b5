/*
 * Wraps the upgrade-package bean; data starts as null, because the class gives no way to set it.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.OtaDataBean;


/**
 * Answer of ota/v1/getUpgradePackage.
 */
public class OtaDownloadResponse extends BaseResponse {

    private OtaDataBean data;

    public OtaDataBean getData() {
        return data;
    }
}
