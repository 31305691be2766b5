/*
 * Fetches the analytics strategy for one app id through the request center and passes it to a
 * callback, reducing every unsuccessful outcome to null.
 */
package com.quariria.dk.analysis.dharma.net;

import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.log.DkLogUtils;

/**
 * 获取埋点策略
 */
public class DKPDMStrategyGetter {

    /**
     * Called once per fetch, with the strategy on success and with null in every other case.
     */
    public interface StrategyCallback {
        void onStrategyResult(DKPStrategyBean strategy);
    }

    /**
     * callback must be non-null, since both paths call it without a check.
     */
    public void loadStrategy(String appId, final StrategyCallback callback) {
        GetDKPStrategyRequest request = new GetDKPStrategyRequest();
        request.setAppId(appId);
        QuaririaPluginRequestCenter.getStrategy(request, new QuaririaDisposeDataListener<GetDKPDharmaResponse>() {
            @Override
            public void onSuccess(GetDKPDharmaResponse response) {
                // A null response and a response whose isSuccess is false both give null, the same
                // as a network failure.
                callback.onStrategyResult(response != null && response.isSuccess() ? response.getData() : null);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException e) {
                // Only the failure path logs; an unsuccessful response passes silently.
                DkLogUtils.e(DKPDMStrategyGetter.class, "fail to get strategy data " + e.getErrorMessage());
                callback.onStrategyResult(null);
            }
        });
    }
}
