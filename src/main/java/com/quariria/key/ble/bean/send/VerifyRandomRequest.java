/*
 * Frames a verification random for sending, bound to VerifyRandomResponse with the annotation's
 * default flags. The constructor keeps the given array by reference, and proto2byte wraps it again
 * on each call.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.VerifyRandomResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

@ProtocolBinding(protocol = VerifyRandomResponse.class, flags = @ProtocolFlags)
public class VerifyRandomRequest implements IBaseProtocol {

    private byte[] data;

    public VerifyRandomRequest(byte[] verifyRandom) {
        super();
        this.data = verifyRandom;
    }

    @Override
    public byte[] proto2byte() {
        // Layout: type byte, length byte, then the random bytes
        byte[] src = data;
        byte[] dst = new byte[src.length + 2];
        dst[0] = 1;
        // For example, 16 random bytes give an 18-byte result: 1, then 16, then the 16 bytes. The
        // cast keeps only the low eight bits, so a 300-byte input records 44. A null input throws
        // at src.length.
        dst[1] = (byte) src.length;
        System.arraycopy(src, 0, dst, 2, src.length);

        return dst;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException {
    }

}
