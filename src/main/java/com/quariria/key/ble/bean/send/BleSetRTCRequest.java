/*
 * Carries a caller-supplied RTC time payload and returns a copy of it as the frame body. The
 * annotation binds command code 0x25 and the BleSetRTCResponse reply. The resend manager allows no
 * retries and waits 5000 ms.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleSetRTCResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

/**
 * 设置TBOX端RTC时间.
 */
@ProtocolBinding(protocol = BleSetRTCResponse.class,
        flags = @ProtocolFlags(code = 0x25, level = 0, kind = 1))
public class BleSetRTCRequest implements IBaseProtocol, IResendProtocol {


    /**
     * rtc 时间
     */
    private byte[] rtcTimeBytes = null;

    /**
     * 重发管理.
     */
    private BleResendManager resendManager = null;

    public void setRtcTime(byte[] bytes) {
        rtcTimeBytes = bytes;
    }

    @Override
    public byte[] proto2byte() {

        // A null time is replaced in the field by an empty array, so the body is empty and later
        // toString calls see a non-null value.
        if (rtcTimeBytes == null) {
            rtcTimeBytes = new byte[0];
        }

        byte[] values = rtcTimeBytes;
        // Because the body is a fresh array, edits made after proto2byte returns to the array
        // passed to setRtcTime do not change it.
        byte[] data = new byte[values.length];
        System.arraycopy(values, 0, data, 0, values.length);

        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }

    @Override
    public BleResendManager getResendManager() {

        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol oldProto, BleWholeProtocol newProto) {

                }
            };
        }

        // The wait time and retry count are reapplied on every call, while the manager instance
        // itself is created only once.
        resendManager.setSpiltTime(5000);
        resendManager.setMaxResendCount(0); /*不进行重发*/

        return resendManager;
    }

    @Override
    public String toString() {
        return "BleSetRTCRequest{" +
                "rtcTimeBytes=" + ByteTools.hexBytes2String(rtcTimeBytes) +
                '}';
    }
}
