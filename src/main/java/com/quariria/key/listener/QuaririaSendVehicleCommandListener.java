package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;

/**
 * Result of one vehicle command; the default hears nothing (the compat sender's placeholder until
 * the caller's listener is set).
 */
public class QuaririaSendVehicleCommandListener {
    public void onSendVehicleCommand(QuaririaVehicleCommandResponse response, int statusCode) {
    }
}
