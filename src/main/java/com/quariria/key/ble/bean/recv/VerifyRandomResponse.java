/*
 * Receive-side handler that only checks the payload length. Anything shorter than six bytes is
 * rejected with a ProtocolException carrying code 302. Payloads of six bytes or more are accepted
 * without storing any field.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

/**
 * 校验请求_回应
 */
@ProtocolBinding(flags = @ProtocolFlags)
public class VerifyRandomResponse extends BleBaseResponse {

    private int result = 0;

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        if (bytes.length < 6) {
            throw new ProtocolException(302);
        }
    }

    @Override
    public byte[] proto2byte() {
        return super.proto2byte();
    }
}
