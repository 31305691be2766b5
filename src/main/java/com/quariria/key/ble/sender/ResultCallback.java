package com.quariria.key.ble.sender;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.components.dependence.ble.error.ProtocolException;

/**
 * 发送数据后的结果回调
 */

public interface ResultCallback<T> {

    /**
     * 收到请求的应答
     * @param result 请求对应的返回
     * @param decodeFrom 应答的原始类型
     */
    void onResult(T result, BleWholeProtocol decodeFrom);

    /**
     * 发送数据发生错误
     * @param error 错误描述
     */
    void onError(ProtocolException error);
}
