/*
 * Empty default: override to get a vehicle command's response and its error code.
 */
package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.entity.DSPSDKVehicleCommandResponse;

public abstract class DSPSDKSendVehicleCommandListener {
    public void onSendVehicleCommand(DSPSDKVehicleCommandResponse response, int errorCode) {
    }
}
