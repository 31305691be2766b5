package com.quariria.dk.analysis.dharma.net;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Asks the key service for the analytics strategy of an app.
 */
public class GetDKPStrategyRequest extends QuaririaPluginBaseRequest {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
