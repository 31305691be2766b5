/*
 * Validates a vehicle control command and, if it passes, hands it to the compat layer's sender.
 * Failures go back through the listener with a response carrying only the command and ECU id. The
 * checks run in a fixed order: login and other preconditions, then a non-empty ECU id and value,
 * then a live connection, and the first failure returns its code.
 */
package com.quariria.key.business.command;

import android.text.TextUtils;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.compat.stone.business.ble.check.BleConditionChecker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.QuaririaSendVehicleCommandListener;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 车控指令管理者
 */
public class VehicleCommandSender {
    private static final VehicleCommandSender instance = new VehicleCommandSender();

    private VehicleCommandSender() {
    }

    public static VehicleCommandSender getInstance() {
        return instance;
    }

    public static void sendCommand(QuaririaVehicleCommand command, QuaririaSendVehicleCommandListener listener) {
        // Built before any check so each early failure can return the same response object.
        QuaririaVehicleCommandResponse commandResponse = new QuaririaVehicleCommandResponse();
        commandResponse.setCommand(command.getCommand());
        commandResponse.setEcuId(command.getEcuId());
        //校验前置条件
        QuaririaException exception = new BleConditionChecker()
                .requireLogin()
                .checkPreconditions(AppCache.getInstance().getContext());

        if (exception != null) {
            listener.onSendVehicleCommand(commandResponse, exception.getErrorCode());
            return;
        }
        //校验条件：检测指令、ID
        if (TextUtils.isEmpty(command.getEcuId()) || command.getValue() == null || command.getValue().length <= 0) {
            // Reached when the ECU id or value is missing. The ECU id must be present because it
            // is also the key for the connector lookup below.
            LogUtils.e(VehicleCommandSender.class, "当前车控不支持");
            listener.onSendVehicleCommand(commandResponse, QuaririaErrorCode.PARAMETER_WRONG);
            return;
        }
        //检测是否连接
        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance()
                .getConnector(command.getEcuId());
        // Only a command for a connected vehicle reaches the compat layer's command sender, which
        // then owns the listener.
        if (!vehicleConnector.isConnected()) {
            LogUtils.i(VehicleCommandSender.class, "发送车控失败，车辆未连接");
            // 4006 is the code reported for a vehicle that is not connected.
            listener.onSendVehicleCommand(commandResponse, 4006);
            return;
        }
        //执行发送车控命令
        new com.quariria.key.compat.stone.business.command.VehicleCommandSender().setCommand(command).setListener(listener).send();
    }
}
