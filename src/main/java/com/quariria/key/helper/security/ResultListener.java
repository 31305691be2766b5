package com.quariria.key.helper.security;

/**
 * 结果监听
 */
public interface ResultListener {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    void onFailure(int errorCode, String errorMessage);


}
