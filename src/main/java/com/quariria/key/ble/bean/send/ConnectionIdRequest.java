/*
 * Sends a fixed one-byte body, 0x00, for command code 0x21, which the annotation binds to
 * ConnectionIdResponse. The resend manager is created on the first request, allows no retries and
 * waits 5000 ms.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.ConnectionIdResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;

/**
 * 请求连接ID写入车端
 */
@ProtocolBinding(protocol = ConnectionIdResponse.class,
        flags = @ProtocolFlags(code = 0x21, kind = 1))
public class ConnectionIdRequest implements IBaseProtocol, IResendProtocol {

    /**
     * 重发管理.
     */
    private BleResendManager resendManager = null;

    @Override
    public byte[] proto2byte() {

        return new byte[]{0x00};
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }

    @Override
    public BleResendManager getResendManager() {

        // Later calls get the same instance, so these settings are applied only once.
        if (resendManager != null) {
            return resendManager;
        }

        resendManager = new BleResendManager() {
            @Override
            public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {

            }
        };

        resendManager.setMaxResendCount(0); /*不进行重发*/
        resendManager.setSpiltTime(5000);

        return resendManager;
    }
}
