/*
 * Process-wide singleton that relays vehicle connection events to the listener the app has set.
 * The SDK reports events to dispatchListener. For each callback it reads QuaririaSdkConfig's
 * isDispatchedOnMainQueue flag at that moment, then either posts the call through MainHandler or
 * makes it on the reporting thread. The target listener is fetched inside the posted lambda, so a
 * listener set or replaced after an event was queued still receives it. With no listener set, each
 * event is logged as an error and goes to a fresh base listener.
 */
package com.quariria.key.global;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.listener.QuaririaConnectVehicleListener;
import com.quariria.key.tools.MainHandler;

import java.util.HashMap;
import java.util.List;

public final class ConnectGlobalDelegate {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static ConnectGlobalDelegate instance = new ConnectGlobalDelegate();
    /**
     * Null until the app calls setVehicleListener. It is read without synchronization from
     * whatever thread reports an event.
     */
    private QuaririaConnectVehicleListener vehicleListener;
    /**
     * Built once in the constructor and returned by getDispatchListener. Each override forwards
     * through getVehicleListener rather than the field, so the null fallback applies to every
     * event.
     */
    private final QuaririaConnectVehicleListener dispatchListener;

    public static ConnectGlobalDelegate getInstance() {
        return instance;
    }

    private ConnectGlobalDelegate() {
        dispatchListener = new QuaririaConnectVehicleListener() {
            @Override
            public void onFailToConnectVehicle(String vin, int errorCode) {
                // The flag is read per event, so a change to the dispatch setting takes effect on
                // the next callback without rebuilding this listener.
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    // Posting queues the call behind work already on the main thread, so the app
                    // sees it after this method has returned. The vin and errorCode values are
                    // captured at post time.
                    MainHandler.getInstance().post(() ->
                            getVehicleListener().onFailToConnectVehicle(vin, errorCode));
                } else {
                    getVehicleListener().onFailToConnectVehicle(vin, errorCode);
                }
            }

            @Override
            public void onDisconnectVehicle(String vin, int reason) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onDisconnectVehicle(vin, reason));
                } else {
                    getVehicleListener().onDisconnectVehicle(vin, reason);
                }
            }

            @Override
            public void onReceiveVehicleStatusData(String vin, byte[] data) {
                // The lambda holds the same array reference, so the posted call reads the array's
                // contents as they are when it runs, not when it was posted.
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onReceiveVehicleStatusData(vin, data));
                } else {
                    getVehicleListener().onReceiveVehicleStatusData(vin, data);
                }
            }

            @Override
            public void onConnectVehicleSuccess(String vin) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onConnectVehicleSuccess(vin));
                } else {
                    getVehicleListener().onConnectVehicleSuccess(vin);
                }
            }

            @Override
            public void onReceiveVehicleInfo(String vin, HashMap<String, Object> info) {
                // The map reference is captured as is, so entries changed before a posted call
                // runs are what the app sees.
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onReceiveVehicleInfo(vin, info));
                } else {
                    getVehicleListener().onReceiveVehicleInfo(vin, info);
                }
            }

            @Override
            public void onReceiveVehicleWarning(String vin, List<Integer> list) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onReceiveVehicleWarning(vin, list));
                } else {
                    getVehicleListener().onReceiveVehicleWarning(vin, list);
                }
            }

            @Override
            public void onReceiveDataFromPeripheral(String vin, byte[] data) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onReceiveDataFromPeripheral(vin, data));
                } else {
                    getVehicleListener().onReceiveDataFromPeripheral(vin, data);
                }
            }

            @Override
            public void onReceiveCalibrationRequest(String vin) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                        getVehicleListener().onReceiveCalibrationRequest(vin));
                } else {
                    getVehicleListener().onReceiveCalibrationRequest(vin);
                }
            }


            @Override
            public void onEnterPowerSafeMode(String vin, boolean fromBle) {
                boolean mainThread = QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue();
                if (mainThread) {
                    MainHandler.getInstance().post(() ->
                            getVehicleListener().onEnterPowerSafeMode(vin, fromBle));
                } else {
                    getVehicleListener().onEnterPowerSafeMode(vin, fromBle);
                }
            }


        };
    }

    /**
     * Replaces any earlier listener. Passing null brings back the logging fallback in
     * getVehicleListener.
     */
    public final void setVehicleListener(QuaririaConnectVehicleListener listener) {
        this.vehicleListener = listener;
    }

    public final QuaririaConnectVehicleListener getVehicleListener() {
        // Copied into a local so the null check and the return see the same value, even if
        // setVehicleListener runs on another thread meanwhile.
        QuaririaConnectVehicleListener listener = vehicleListener;
        if (listener == null) {
            LogUtils.e("ConnectGlobalDelegate",
                    "App should set VehicleConnectLister");
            // A new base instance is made on every call while none is set, so each event logs
            // again. The call then does whatever QuaririaConnectVehicleListener's own methods do.
            listener = new QuaririaConnectVehicleListener();
        }
        return listener;
    }

    /**
     * Returns the dispatching wrapper, not the app's listener. Events fed to it reach the app
     * through the thread choice above.
     */
    public final QuaririaConnectVehicleListener getDispatchListener() {
        return dispatchListener;
    }

}
