/*
 * Decodes a connection-id reply. byte2proto stores the payload in a new array and, when err is
 * zero, passes its first byte to the ConnectionState singleton. It then sets result to the
 * constant 0xF3. An empty payload is only logged: no exception is thrown, data stays null and
 * result stays 0.
 */
package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

@ProtocolBinding(flags = @ProtocolFlags(code = 33))
public class ConnectionIdResponse extends BleBaseResponse {
    private static final String TAG = "ConnectionIdResponse";
    /**
     * 连接ID，挑战码
     */
    private byte[] data = null;

    private byte result = 0x00;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The byte is widened with sign, so the stored 0xF3 comes back as -13.
     */
    @Override
    public long getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public void byte2proto(byte[] data, byte err, String vehicleId) throws ProtocolException {
        int dataLen = 0;
        if (data.length > 0) {
            dataLen = data.length;
            this.data = new byte[dataLen];
            System.arraycopy(data, 0, this.data, 0, dataLen);
            LogUtils.i(TAG, "get connectionId data：" + ByteTools.hexBytes2String(data) + ", error = " + err);
            // With a nonzero err the payload is still stored and result still set, but the shared
            // connection state is left as it was.
            if (err == 0) {
                ConnectionState.getInstance().setState(data[0]);
            }
            //车辆响应指令操作结果
            this.parseResult();
        } else {
            LogUtils.e(TAG, "onReceivePack data is Empty");
        }
    }

    /**
     * 固定返回失败结果
     */
    private void parseResult() {
        // Set after every non-empty payload whatever its content, so getResult gives -13 from then
        // on.
        setResult((byte) 0xf3);
    }

}
