/*
 * Routes a parsed BLE response to the pending send it answers. A missing protocol is reported as
 * error 301. Otherwise the result goes to the send's callback, and the send's status is then set
 * from the response's result code: 30 for a few codes and 40 for the rest. A separate static path
 * records the result byte of each base response in BleBaseResponse.lastRes.
 */
package com.quariria.key.ble.sender;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;

public class BleResponseHandler {
    private String deviceKey = "";
    private static BleResponseHandler instance = new BleResponseHandler();

    public static BleResponseHandler getInstance() {
        if (instance == null) {
            instance = new BleResponseHandler();
        }
        return instance;
    }

    /**
     * Exceptions anywhere in this method, including those thrown by callbacks, are printed and
     * swallowed.
     */
    final synchronized void handleReceived(BleWholeProtocol bleWholeProtocol, SendModel sendModel) {
        try {
            IBaseProtocol baseProto = bleWholeProtocol.getProto();
            // A null protocol is reported only when there is a callback to receive it; otherwise
            // it falls through to the branches below and ends in the final log.
            if (baseProto == null && sendModel != null && sendModel.callback != null) {
                LogUtils.e(BleResponseHandler.class, "PROTO IS NULL : " + bleWholeProtocol);
                sendModel.callback.onError(new ProtocolException(301));
            } else {
                // The callback runs before the status is set, so it sees the status the sender
                // left.
                if (sendModel != null && sendModel.callback != null) {
                    sendModel.callback.onResult(baseProto, bleWholeProtocol);
                }

                // This test runs before the BleBaseResponse test, so a vehicle-control response
                // always takes this branch.
                if (baseProto instanceof BleVehicleControlResponse) {
                    BleVehicleControlResponse vehicleOperateRes = (BleVehicleControlResponse)baseProto;
                    if (sendModel != null && vehicleOperateRes != null) {
                        // The net effect is that results 4 and 6 give status 30 and every other
                        // result gives 40; for example, 5 gives 40 and 6 gives 30.
                        if (vehicleOperateRes.getResult() != 0L && vehicleOperateRes.getResult() != 1L && vehicleOperateRes.getResult() != 2L && vehicleOperateRes.getResult() != 3L && vehicleOperateRes.getResult() != 5L) {
                            if (vehicleOperateRes.getResult() == 6L || vehicleOperateRes.getResult() == 4L) {
                                sendModel.setStatus(30);
                            } else {
                                sendModel.setStatus(40);
                            }
                        } else {
                            sendModel.setStatus(40);
                        }
                    } else {
                        LogUtils.d(this, "找不到车控返回结果对应的sendModel");
                    }
                } else if (sendModel == null) {
                    LogUtils.d(this, "找不到非车控和车辆信息的返回结果对应的sendModel");
                } else if (baseProto instanceof BleBaseResponse) {
                    BleBaseResponse baseResponse = (BleBaseResponse)baseProto;
                    // Here 90 joins 4 and 6 in giving status 30, so result 90 gives 30 for a base
                    // response but 40 for a vehicle-control response.
                    if (baseResponse.getResult() != 6L && baseResponse.getResult() != 4L && baseResponse.getResult() != 90L) {
                        sendModel.setStatus(40);
                    } else {
                        sendModel.setStatus(30);
                    }
                } else {
                    LogUtils.d(this, "receive exception data: " + new Gson().toJson(baseProto));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs without a send model and touches only the static lastRes, which
     * BleDataSender.prepareForDevice resets to DEFAULT_RES.
     */
    static void handleBaseReceive(BleWholeProtocol protocol) {
        IBaseProtocol baseProto = protocol.getProto();
        if (baseProto == null) {
            LogUtils.e(BleResponseHandler.class, "handlerBaseReceiveException IBaseProtocol is null");
        } else if (BleBaseResponse.class.isAssignableFrom(baseProto.getClass())) {
            byte res = ((BleBaseResponse)baseProto).getRes();
            if (BleBaseResponse.lastRes > res) {
                byte defaultRes = BleBaseResponse.DEFAULT_RES;
            }

            BleBaseResponse.lastRes = res;
        }
    }
}
