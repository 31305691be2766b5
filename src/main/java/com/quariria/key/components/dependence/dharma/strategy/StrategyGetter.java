/*
 * Fetches the collection strategy through RequestCenter and reports it to a single callback, with
 * null standing for every failure. An empty url is reported at once and sends no request. A null
 * response, an exception while reading the data, or an HTTP failure also give null. A non-null
 * response is cast to GetDharmaResponse and logged as JSON before its data is read.
 */
package com.quariria.key.components.dependence.dharma.strategy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetStrategyRequest;
import com.quariria.key.components.implementation.http.response.GetDharmaResponse;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;

/**
 * 获取打点策略
 */
public final class StrategyGetter {

    public interface StrategyCallback {
        void onStrategyResult(StrategyBean strategy);
    }

    /**
     * 获取打点策略
     */
    public final void fetch(String url, StrategyCallback callback) {
        // Android's TextUtils.isEmpty is true for both null and "", so neither one reaches the
        // network.
        if (TextUtils.isEmpty(url)) {
            callback.onStrategyResult(null);
            return;
        }
        GetStrategyRequest request = new GetStrategyRequest(url);
        RequestCenter.getTrackStrategy(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (responseObj == null) {
                    callback.onStrategyResult(null);
                    return;
                }
                // The cast sits outside both try blocks, so a response of another type throws
                // ClassCastException here.
                GetDharmaResponse getDharmaResponse = (GetDharmaResponse) responseObj;
                LogUtils.i("DMStrategyGetter", "埋点策略对象：" + new Gson().toJson(getDharmaResponse));
                // An exception while reading the data is reported as null; neither it nor one
                // thrown by the callback reaches the HTTP layer.
                StrategyBean strategy = null;
                try {
                    strategy = getDharmaResponse.getData();
                } catch (Exception e) {
                    LogUtils.v(this, "埋点策略更新失败 ：" + e.getMessage());
                }
                try {
                    callback.onStrategyResult(strategy);
                } catch (Exception e) {
                    LogUtils.v(this, "埋点策略更新失败 ：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The callback runs before the failure is logged.
                callback.onStrategyResult(null);
                LogUtils.v(this, "fail to get strategy data " + e.getErrorMessage());
            }
        });
    }
}
