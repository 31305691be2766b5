/*
 * Sends byte payloads to a vehicle over BLE and holds the listener that receives parsed replies.
 * Both send methods work the same way. Each wraps the payload in a request object and looks up the
 * per-vehicle sender and device handle. It then reports only the write outcome to the caller, as 0
 * for success or 1 for failure. Replies take a separate path: RpaResponse reads the status
 * listener from this singleton when it parses incoming data, so that listener must be set before a
 * reply is parsed for it to be delivered.
 */
package com.quariria.rpa.business;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.rpa.business.listener.QuaririaRPACmdSendListener;
import com.quariria.rpa.business.listener.QuaririaRPAStatusListener;
import com.quariria.rpa.business.listener.QuaririaRawDataWriteListener;
import com.quariria.rpa.request.RawRequest;
import com.quariria.rpa.request.RpaRequest;

public class RpaBusinessManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same status listener.
     */
    private static final RpaBusinessManager instance = new RpaBusinessManager();
    private String tag = "O00000o";

    private RpaBusinessManager() {

    }

    public final QuaririaRPAStatusListener getStatusListener() {
        return statusListener;
    }

    public final void setStatusListener(QuaririaRPAStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Read by RpaResponse.byte2proto on each parsed reply; while it is null, replies are decoded
     * but not forwarded to anyone.
     */
    private QuaririaRPAStatusListener statusListener;

    public static RpaBusinessManager getInstance() {
        return instance;
    }

    /**
     * The payload goes through RawRequest, whose proto2byte returns a plain copy of it. The
     * listener may be null, in which case the write outcome is only logged.
     */
    public final void sendRawData(final String vehicleId, byte[] data, final QuaririaRawDataWriteListener listener) {
        RawRequest rpaRequest = new RawRequest(data, vehicleId);
        BleDataSender sender = BleServiceFactory.getInstance().getSender(vehicleId);
        // The write callback reports the BLE write itself and maps success to status 0 and failure
        // to 1; the result callback only logs, so nothing from it reaches the caller.
        sender.sendData(BleListenerRegistry.getInstance().getDeviceHandle(vehicleId), rpaRequest, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int desc, int gatparam, byte[] extra) {
                LogUtils.d(tag, "sendRawData onWriteSuccess");
                if (listener != null) {
                    listener.onSendRawData(vehicleId, 0);
                }
            }

            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.d(tag, "sendRawData  onWriteFailure");
                if (listener != null) {
                    listener.onSendRawData(vehicleId, 1);
                }
            }
        }, new ResultCallback() {
            @Override
            public void onResult(Object result, BleWholeProtocol connectResponseInfo) {
                LogUtils.d(tag, "sendRawData onReceive");
            }

            @Override
            public void onError(ProtocolException exception) {
                LogUtils.d(tag, "sendRawData onFail");
            }
        });
    }

    /**
     * Follows the same flow as sendRawData, but RpaRequest.proto2byte passes the data through
     * DigitalKeyHelper.sendCommand before it is sent. Its binding names RpaResponse, whose
     * byte2proto notifies the status listener.
     */
    public final void sendRPACmd(final String vehicleId, byte[] data, final QuaririaRPACmdSendListener listener) {
        RpaRequest rpaRequest = new RpaRequest(data, vehicleId);
        BleDataSender sender = BleServiceFactory.getInstance().getSender(vehicleId);
        sender.sendData(BleListenerRegistry.getInstance().getDeviceHandle(vehicleId), rpaRequest, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int desc, int gatparam, byte[] extra) {

                LogUtils.d(tag, " sendRPACmd onWriteSuccess");
                if (listener != null) {
                    listener.onSendRPACommand(vehicleId, 0);
                }
            }

            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.d(tag, "sendRPACmd onWriteFailure");
                if (listener != null) {
                    listener.onSendRPACommand(vehicleId, 1);
                }
            }
        }, new ResultCallback() {
            // Only logs; callers get the write status here, and reply bytes come through the
            // status listener when RpaResponse parses them.
            @Override
            public void onResult(Object result, BleWholeProtocol connectResponseInfo) {
                LogUtils.d(tag, "sendRPACmd onReceive");

            }

            @Override
            public void onError(ProtocolException exception) {
                LogUtils.d(tag, "sendRPACmd onFail");
            }
        });

    }
}
