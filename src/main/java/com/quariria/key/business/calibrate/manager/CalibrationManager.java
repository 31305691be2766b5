/*
 * Runs one calibration step for one phone location and answers the listener once per path the code
 * takes. The init check and the connection lookup answer right away on the caller's thread.
 * Otherwise a request carrying the vehicle id and location goes to that vehicle's sender over its
 * live connection. After that, the result comes back through the sender's write and result
 * callbacks.
 */
package com.quariria.key.business.calibrate.manager;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleSingleCalibrationResponse;
import com.quariria.key.ble.bean.send.BleSingleCalibrationRequest;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaCalibrateLocation;
import com.quariria.key.callback.QuaririaCalibrateListener;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * Calibrates the BLE ranging of a connected vehicle for one location of the phone: sends the
 * calibration step and reports the vehicle's answer (0 success, its result code otherwise; 1010
 * before init, 4006 with no link to the vehicle, 4007 on a protocol error, a BLE error code when
 * the write fails).
 */
public final class CalibrationManager {

    private static final String TAG = "CalibrationManager";

    /**
     * Created eagerly when the class loads and shared by every caller. The class holds no per-call
     * state.
     */
    private static final CalibrationManager instance = new CalibrationManager();

    public static CalibrationManager getInstance() {
        return instance;
    }

    public void calibrate(final String vehicleId, final QuaririaCalibrateLocation location,
            final QuaririaCalibrateListener listener) {
        // The listener is called with no null check, so callers must pass one.
        if (!InitBusiness.isInited()) {
            listener.onCalibrateResult(QuaririaErrorCode.NOT_INIT, location);
            return;
        }
        // Looks up the live BLE connection registered for this vehicle id. A vehicle with no
        // connection is answered without sending anything.
        BleConnection connection = BleListenerRegistry.getDeviceHandle(vehicleId);
        if (connection == null) {
            listener.onCalibrateResult(4006, location);
            return;
        }
        BleSingleCalibrationRequest request = new BleSingleCalibrationRequest();
        request.setVehicleId(vehicleId);
        request.setCalibrateStep(location);
        // The write callback only logs a successful write. The calibration result comes from the
        // response callback, and a failed write reports the BLE error code instead.
        BleServiceFactory.getInstance().getSender(vehicleId).sendData(connection, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.d(TAG, "calibrate onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleError exception) {
                listener.onCalibrateResult(exception.getErrorCode(), location);
            }
        }, new ResultCallback<BleSingleCalibrationResponse>() {
            @Override
            public void onResult(BleSingleCalibrationResponse response, BleWholeProtocol decodeFrom) {
                // The vehicle's result value is narrowed to int before it is passed on.
                listener.onCalibrateResult((int) response.getResult(), location);
            }

            @Override
            public void onError(ProtocolException error) {
                LogUtils.e(TAG, "calibrate onError " + error);
                listener.onCalibrateResult(4007, location);
            }
        });
    }
}
