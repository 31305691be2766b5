/*
 * Sends one vehicle-control command over BLE and turns its outcome into a single listener call
 * with an error code. The caller sets the command with setCommand and may set a listener, then
 * calls send. Every callback reads the command, so setCommand must come first. send builds a
 * request keyed by the command's ECU id and hands the write callback and the protocol callback to
 * that ECU's data sender. Write failures, protocol errors and device results each map to a code.
 * Only result 0 reports a freshly built response; the other paths report the shared one.
 */
package com.quariria.key.compat.stone.business.command;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.ble.bean.send.BleVehicleControlRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.listener.QuaririaSendVehicleCommandListener;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

/**
 * 车控发送
 */
public class VehicleCommandSender {
    /**
     * Shared response that holds only the command name and ECU id copied in by setCommand.
     */
    QuaririaVehicleCommandResponse response = new QuaririaVehicleCommandResponse();
    private QuaririaVehicleCommand command;
    private QuaririaSendVehicleCommandListener listener;
    /**
     * Transport-level write callback. Success only logs, because the command's outcome arrives
     * later through protocolCallback.
     */
    private final BleWriteCallback sendCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int ecuId, int dataType, byte[] value) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onWriteSuccess");

        }

        @Override
        public void onWriteFailure(BleError ex) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onWriteFailure " + ex.toString());
            byte what = command.getCommandTag();
            // Clears pending main-thread callbacks and messages whose token is the boxed tag byte
            // of this command.
            MainHandler.getInstance().removeCallbacksAndMessages(what);
            QuaririaSendVehicleCommandListener sendCommandListener;
            if (listener == null) {
                // With no listener set, a new default listener instance is created, so a callback
                // is still made. Every other path does the same.
                sendCommandListener = new QuaririaSendVehicleCommandListener();
            } else {
                sendCommandListener = listener;
            }
            // A failed BLE write always reports code 4006.
            sendCommandListener.onSendVehicleCommand(response, 4006);
        }
    };
    private final ResultCallback<BleVehicleControlResponse> protocolCallback = new ResultCallback<BleVehicleControlResponse>() {
        @Override
        public void onResult(BleVehicleControlResponse response, BleWholeProtocol request) {
            // Fallback values if the response is not a BleVehicleControlResponse: result 0 and an
            // empty reason.
            long result = 0;
            byte[] reason = new byte[0];
            if (response instanceof BleVehicleControlResponse) {
                result = response.getResult();
                reason = response.getReason();
            }
            // Only results 0, 1, 2, 3 and 5 clear pending main-thread items for the command's tag.
            // Results such as 6, 96 or 97 leave them in place.
            if (0 == response.getResult() || 1 == response.getResult() ||
                    2 == response.getResult() || 3 == response.getResult() || 5 == response.getResult()) {
                byte what = command.getCommandTag();
                MainHandler.getInstance().removeCallbacksAndMessages(what);
            }
            int errCode = 0;
            // Full response carrying the device result and reason. It is built on every call, but
            // the listener receives it only when the result is 0.
            QuaririaVehicleCommandResponse cmdResponse = new QuaririaVehicleCommandResponse().init(command);
            cmdResponse.setResult(result);
            cmdResponse.setReason(reason);
            QuaririaSendVehicleCommandListener sendCommandListener;
            if (result == 0) {
                if (listener == null) {
                    sendCommandListener = new QuaririaSendVehicleCommandListener();
                } else {
                    sendCommandListener = listener;
                }
                sendCommandListener.onSendVehicleCommand(cmdResponse, 0);
            } else if (result == 6) {
                if (listener == null) {
                    sendCommandListener = new QuaririaSendVehicleCommandListener();
                } else {
                    sendCommandListener = listener;
                }
                // Result 6 also reports code 0, but passes the shared response instead of
                // cmdResponse.
                sendCommandListener.onSendVehicleCommand(VehicleCommandSender.this.response, 0);
            } else if (result == 96) {
                if (listener == null) {
                    sendCommandListener = new QuaririaSendVehicleCommandListener();
                } else {
                    sendCommandListener = listener;
                }
                // Result 96 maps to 5003.
                errCode = 5003;
                sendCommandListener.onSendVehicleCommand(VehicleCommandSender.this.response, errCode);
            } else if (result == 97) {
                errCode = 5007;
                if (listener == null) {
                    sendCommandListener = new QuaririaSendVehicleCommandListener();
                } else {
                    sendCommandListener = listener;
                }
                sendCommandListener.onSendVehicleCommand(VehicleCommandSender.this.response, errCode);
            } else {
                // Results 1, 2, 3 and 5 also end here. They cleared pending items above, yet still
                // report 5007.
                errCode = 5007;
                if (listener == null) {
                    sendCommandListener = new QuaririaSendVehicleCommandListener();
                } else {
                    sendCommandListener = listener;
                }
                sendCommandListener.onSendVehicleCommand(VehicleCommandSender.this.response, errCode);
            }
            // On results 0 and 6 the logged code is 0.
            LogUtils.i(VehicleCommandSender.class, "cmd result : " + result + ", errCode : " + errCode + ", description : " + QuaririaErrorCode.getErrorCodeDes(errCode));
        }

        @Override
        public void onError(ProtocolException e) {
            LogUtils.i(VehicleCommandSender.class, "writeCmd onFail " + e.toString());
            byte what = command.getCommandTag();
            MainHandler.getInstance().removeCallbacksAndMessages(what);
            QuaririaSendVehicleCommandListener sendCommandListener;
            LogUtils.i("CommandSender", "车控指令执行的错误码：" + e.getCode());
            // Error codes map as follows: 5009 to 5009, 96 to 5003, 97 to 5008, and anything else
            // to 5007. For example, a code of 12 reports 5007.
            int errCode = e.getCode() == 5009 ?
                    5009 : e.getCode() == 96 ?
                    5003 : (e.getCode() == 97 ?
                    5008 : 5007);
            if (listener == null) {
                sendCommandListener = new QuaririaSendVehicleCommandListener();
            } else {
                sendCommandListener = listener;
            }
            sendCommandListener.onSendVehicleCommand(response, errCode);
        }
    };

    public VehicleCommandSender() {
    }

    /**
     * 设置车控指令
     */
    public VehicleCommandSender setCommand(QuaririaVehicleCommand command) {
        this.command = command;
        // Fills the shared response that the failure paths report. A null command throws here.
        this.response.setCommand(command.getCommand());
        this.response.setEcuId(command.getEcuId());
        return this;
    }

    /**
     * 设置车控指令结果监听
     */
    public VehicleCommandSender setListener(QuaririaSendVehicleCommandListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 发送车控指令
     */
    public void send() {
        // Without a command, send throws instead of calling the listener.
        if (command == null) {
            throw new IllegalArgumentException("You must set one command");
        }

        byte[] value = command.getValue();

        // A null or empty payload is rejected with code 5003 before anything is sent.
        if (value == null || value.length == 0) {
            QuaririaSendVehicleCommandListener sendCommandListener;
            if (listener == null) {
                sendCommandListener = new QuaririaSendVehicleCommandListener();
            } else {
                sendCommandListener = listener;
            }
            sendCommandListener.onSendVehicleCommand(response, 5003);
            return;
        }

        BleVehicleControlRequest vehicleControlRequest = new BleVehicleControlRequest(command.getEcuId(), command);
        String extra = command.getEcuId();
        LogUtils.d("CommandSender", "vehicle cmd :" + ByteTools.hexBytes2String(value) + " ecuId:" + extra);
        // The ECU id picks both the data sender from the factory and the device handle from the
        // listener registry.
        BleDataSender bleDataSender = BleServiceFactory.getInstance().getOrCreate(extra);
        bleDataSender.sendData(BleListenerRegistry.getInstance().getDeviceHandle(extra), vehicleControlRequest, sendCallback, protocolCallback);
    }

    /**
     * Reports QuaririaErrorCode.TIMEOUT together with the shared response.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i(VehicleCommandSender.class, "车控超时 ： " + command);
            long result = new QuaririaVehicleCommandResponse().init(command).getResult();
            QuaririaSendVehicleCommandListener sendCommandListener;
            if (listener == null) {
                sendCommandListener = new QuaririaSendVehicleCommandListener();
            } else {
                sendCommandListener = listener;
            }
            sendCommandListener.onSendVehicleCommand(response, QuaririaErrorCode.TIMEOUT);
        }
    };
}
