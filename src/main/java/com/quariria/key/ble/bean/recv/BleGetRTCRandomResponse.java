/*
 * Splits an RTC reply into a random value and a time, both kept as hex text. byte2proto turns the
 * whole packet into a hex string. It takes the first 16 characters as the random value and the
 * rest as the time. isSuccess checks both parts with TextUtils.isNotEmpty.
 */
package com.quariria.key.ble.bean.recv;

import com.google.gson.Gson;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

@ProtocolBinding(flags = @ProtocolFlags(code = 36))
public class BleGetRTCRandomResponse extends BleBaseResponse {

    /**
     * Both fields are null until byte2proto completes.
     */
    private String random;
    private String time;


    public String getRandom() {
        return random;
    }

    private void setRandom(String random) {
        this.random = random;
    }

    public String getTime() {
        return time;
    }

    private void setTime(String time) {
        this.time = time;
    }

    @Override
    public byte[] proto2byte() {
        return new byte[0];
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {
        int size = bytes.length;
        if (size <= 0) {
            LogUtils.e(BleGetRTCRandomResponse.class, "获取RTC数据为空");
            throw new ProtocolException(302);
        }
        byte[] out = new byte[size];
        System.arraycopy(bytes, 0, out, 0, out.length);
        String hexString = ByteTools.hexBytes2String(out);
        // Packets under 24 bytes are refused with 302. This check counts bytes, while the split
        // below counts hex characters.
        if (size < 24) {
            LogUtils.e(BleGetRTCRandomResponse.class, "获取RTC数据中没有完整的随机数：" + hexString);
            throw new ProtocolException(302);
        }
        // Characters 0 to 15 are the random value. Everything from 16 on, whatever its length, is
        // the time.
        setRandom(hexString.substring(0, 16));
        setTime(hexString.substring(16));
    }

    public boolean isSuccess() {
        return TextUtils.isNotEmpty(getRandom()) && TextUtils.isNotEmpty(getTime());
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
