/*
 * Abstract callback whose only method delivers downloaded OTA data together with an error code.
 */
package com.quariria.ota.business.listener;

import com.quariria.key.components.implementation.http.response.bean.OtaDataBean;

public abstract class QuaririaOtaDownloadListener {
    public abstract void onDownLoad(OtaDataBean data, int errCode);
}
