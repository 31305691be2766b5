/*
 * Fetches a vehicle's calibration value from the server, stores it in the shared calibration cache
 * and reports a result code to one caller. fetchCalibration records the callback and vehicle id in
 * fields. It builds a request with the cached BLE SDK version and the phone's brand and model,
 * then hands the shared listener to the request center. The listener reads those fields when the
 * reply arrives, so a second call on the same instance before the reply replaces the callback and
 * id. Each outcome is also reported to analytics.
 */
package com.quariria.key.business.calibrate;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.GetCalibrateCallback;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetCalibrationDataRequest;
import com.quariria.key.components.implementation.http.response.GetCalibarationResponse;
import com.quariria.key.components.implementation.http.response.bean.CalibrationBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.TextUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

public final class CalibrationDataGetter {
    /**
     * Set at the start of each fetch and read by the listener when the reply comes back.
     */
    private GetCalibrateCallback callback;
    /**
     * Assigned only after the parameter and config checks pass, so it is set whenever a request is
     * actually sent.
     */
    private String vehicleId;

    private final DisposeDataListener<GetCalibarationResponse> listener = new DisposeDataListener<GetCalibarationResponse>() {
        @Override
        public void onSuccess(GetCalibarationResponse getCalibarationResponse) {
            try {
                CalibrationBean data = getCalibarationResponse.getData();

                // A reply counts as valid only with a non-empty calibration value; a missing data
                // object or an empty value falls through to the error path.
                if (data != null && TextUtils.isNotEmpty(data.getCalibrationValue())) {
                    // Saves the value under this vehicle id before the callback runs, so a caller
                    // that reads the cache inside its callback sees the new data.
                    BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext())
                            .setCalibrateData(vehicleId, data.getCalibrationValue())
                            .onSave(AppCache.getInstance().getContext());
                    callback.onResult(0);

                    //标定信息上报
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    tracker.reportCalibrationInfo(vehicleId, data.getCalibrationValue(),
                            BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getVehicleModel(),
                            BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getBleVersion(),
                            "1", "0");
                    return;
                }

                LogUtils.e("BleCalibrateDataGetter", "未获取到有效的标定数据");
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // An empty value is reported to analytics with failure flag "0" and code "3003",
                // while the caller gets SERVER_EXCEPTION.
                tracker.reportCalibrationInfo(vehicleId, "",
                        BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getVehicleModel(),
                        BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getBleVersion(),
                        "0", "3003");
                callback.onResult(QuaririaErrorCode.SERVER_EXCEPTION);
            } catch (Exception e) {
                // Any exception while reading or saving, including a null response object, ends in
                // SERVER_EXCEPTION.
                LogUtils.e("BleCalibrateDataGetter", "getBleCalibrateData error " + e.toString());
                callback.onResult(QuaririaErrorCode.SERVER_EXCEPTION);
            }
        }

        @Override
        public void onFailure(OkHttpException e) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // The HTTP error code is passed to analytics as text, while the caller gets
            // SERVER_EXCEPTION whatever the code.
            tracker.reportCalibrationInfo(vehicleId, "",
                    BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getVehicleModel(),
                    BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getBleVersion(),
                    "0", e.getErrorCode() + "");
            callback.onResult(QuaririaErrorCode.SERVER_EXCEPTION);
            LogUtils.e("BleCalibrateDataGetter", "getBleCalibrateData()  onFailure  code = "
                    + e.getErrorCode() + "   , msg=" + e.getErrorMessage());
        }
    };

    public void fetchCalibration(final String vehicleId, final GetCalibrateCallback callback) {
        LogUtils.d("BleCalibrateDataGetter", "getBleCalibrateData() vehicleId:" + vehicleId);

        this.callback = callback;

        // An empty id is rejected before the connector lookup.
        if (StringUtils.isEmpty(vehicleId)) {
            callback.onResult(QuaririaErrorCode.PARAMETER_WRONG);
            return;
        }
        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance()
                .getConnector(vehicleId);
        QuaririaVehicleProperty vehicleProperty = vehicleConnector.getVehicleProperty(vehicleId);
        // A vehicle with no connect config needs no calibration data, so success is reported
        // without sending a request.
        if (vehicleProperty.getConnectConfig() == null) {
            callback.onResult(0);
            return;
        }
        this.vehicleId = vehicleId;

        LogUtils.i(this, "ble location version：" + BleCalibrateCache.getInstance().getBleVersion());
        GetCalibrationDataRequest request = new GetCalibrationDataRequest();
        request.setVehicleId(vehicleId);
        request.setBleSdkVersion(BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getBleVersion());
        request.setBrand(android.os.Build.BRAND);
        request.setModel(android.os.Build.MODEL);

        RequestCenter.getCalibrationData(request, listener);
    }
}
