/*
 * Reads a pairing-status characteristic from a connected device and turns the reply into one
 * integer state for a listener. The service and characteristic UUIDs come from SDKConfigManager
 * when the object is built. A read error or an empty reply gives 0; a first byte of 129, read
 * unsigned, gives 129; any other byte gives 1. Each instance delivers at most one result, so later
 * reads on the same instance are logged and not passed on.
 */
package com.quariria.key.ble.bond;

import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.callback.CharacteristicCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * desc   : 绑定状态获取报文
 */
@SuppressWarnings("ALL")
public final class BondStateChecker {

    /**
     * Both the success and the error path end in notifyResult, which enforces the single delivery.
     */
    private final CharacteristicCallback callback = new CharacteristicCallback() {
        @Override
        public final void onResponse(byte[] value) {
            onPairStatus(value);
        }

        @Override
        public final void onError() {
            notifyResult(0);
        }
    };
    private final BleConnection connection;

    private final String serviceUuid;
    private final String characteristicUuid;
    private BondResultListener listener;
    private final AtomicBoolean resultDelivered;

    /**
     * constructor.
     *
     * @param connection BleConnection
     * @param l          BondResultListener
     */
    public BondStateChecker(BleConnection connection, BondResultListener l) {
        this.connection = connection;
        this.serviceUuid = SDKConfigManager.getBlePairStatusServiceUuid();
        this.characteristicUuid = SDKConfigManager.getBlePairStatusCharacteristicUuid();
        listener = l;
        resultDelivered = new AtomicBoolean(false);
    }

    private void notifyResult(int state) {
        // getAndSet turns the flag on atomically, so only the first caller gets past here even if
        // the callbacks race.
        if (resultDelivered.getAndSet(true)) {
            LogUtils.i("BleBondStateChecker", "已经把结果回调到外面，不再重复回调");

            return;
        }

        // A null listener is replaced by the base class, whose onResult does nothing, so the call
        // below cannot fail on null.
        if (null == listener) {
            listener = new BondResultListener();
        }

        listener.onResult(state);
    }

    /**
     * 发送检查报文，
     */
    public final void read() {
        LogUtils.d("BleBondStateChecker", "Read bond state checker: start read!");

        BleGattWriter.getInstance().readCharacteristic(connection, serviceUuid, characteristicUuid, callback);
    }

    /**
     * 根据返回的数据，判断绑定状态
     *
     * @param value 绑定对应的情况,
     */
    private void onPairStatus(byte[] value) {
        if (null == value || value.length == 0) {
            LogUtils.i("BleBondStateChecker", "receive pair uuid data  but invalid");
            notifyResult(0);
        } else {
            LogUtils.i("BleBondStateChecker", "check pair status：" + value[0]);

            // The byte is masked with 0xFF because Java bytes are signed, and 129 would otherwise
            // read as -127.
            if ((value[0] & 0xFF) == 129) {
                notifyResult(129);
            } else {
                LogUtils.i("BleBondStateChecker", "receive no 0x81 data:" + (value[0] & 0xFF));
                notifyResult(1);
            }

        }

    }

}
