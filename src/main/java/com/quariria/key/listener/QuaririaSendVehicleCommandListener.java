package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;

public abstract class QuaririaSendVehicleCommandListener {
    public abstract void onSendVehicleCommand(QuaririaVehicleCommandResponse response, int statusCode);
}
