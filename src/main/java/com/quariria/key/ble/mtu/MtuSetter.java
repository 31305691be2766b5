/*
 * Requests a BLE MTU and retries failed requests. setMtu stores the device, size and callback,
 * then issues the first request through BleGattWriter. On failure, callRetry schedules attempt on
 * the main handler 300 ms later, and attempt sends the same request again. Only success (code 0)
 * or the final failure (4007) reaches the callback.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.callback.BleGattCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;

/**
 * 类作用描述 ： 设置MTU，协商失败时重试
 */

public final class MtuSetter extends RetryHelper {
    /**
     * Kept between calls so attempt can repeat the request without arguments.
     */
    private BleConnection device;
    private MtuCallback callback;
    private int mtu;

    public void setMtu(final BleConnection connection, int mtu, MtuCallback callback) {

        LogUtils.d("BleMTUSetter", "setMTU " + (connection == null ? "" : DKString.captchaString(connection.getAddress())));

        // The callback is checked and stored before the connection check, so a null connection can
        // still report its failure.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        } else {
            this.callback = callback;
        }
        this.mtu = mtu;
        // A null connection fails at once with 4007, and no GATT request is made.
        if (connection == null) {
            MtuCallback mtuCallback = callback;
            if (callback == null) {
                mtuCallback = new MtuCallback();
            }
            mtuCallback.onResult(false, new QuaririaException(4007));
            return;
        }
        this.device = connection;

        BleGattWriter.getInstance().requestMtu(this.device, this.mtu, new BleGattCallback() {
            @Override
            public void onFailure(BleError exception) {
                LogUtils.d("BleMTUSetter", "onSetMTUFailure, exception:" + exception);
                // With maxRetries 2 and a counter starting at 0, the first and second failures
                // (count 1, 2) schedule a retry, and the third (count 3 > 2) reports 4007, so at
                // most three requests are sent.
                if (callRetry(300)) {
                    LogUtils.d("BleMTUSetter", "协商MTU失败，重试一次");
                } else {
                    LogUtils.d("BleMTUSetter", "协商MTU失败，返回结果");
                    getCallback().onResult(false, new QuaririaException(4007));
                }

            }

            @Override
            public void onSuccess() {
                getCallback().onResult(true, new QuaririaException(0));
            }
        });
    }

    /**
     * Returns a throwaway no-op callback when none is stored, so result delivery never
     * dereferences null.
     */
    public MtuCallback getCallback() {
        return callback == null ? new MtuCallback() : callback;
    }


    @Override
    public void attempt() {

        // Same request and same failure handling as setMtu, so each retried failure advances the
        // shared counter in RetryHelper.
        BleGattWriter.getInstance().requestMtu(device, mtu, new BleGattCallback() {
            @Override
            public void onFailure(BleError exception) {
                LogUtils.d("BleMTUSetter", "onSetMTUFailure, exception:" + exception);
                if (callRetry(300)) {
                    LogUtils.d("BleMTUSetter", "协商MTU失败，重试一次");
                } else {
                    LogUtils.d("BleMTUSetter", "协商MTU失败，返回结果");
                    getCallback().onResult(false, new QuaririaException(4007));
                }

            }

            @Override
            public void onSuccess() {
                getCallback().onResult(true, new QuaririaException(0));
            }
        });

    }

    @Override
    public final int maxRetries() {
        return 2;
    }

}
