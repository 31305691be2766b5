package com.quariria.dk.http;

import com.quariria.dk.constants.DkElcAppErrorCode;

/**
 * Quariria Http请求的错误异常类
 */
public class QuaririaPluginHttpException extends Exception {
    /**
     * Fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
    private int errorCode;// 错误代码
    private String errorMessage;// 错误信息

    /**
     * 构造异常对象
     * @param errorCode 错误代码
     * @param errorMessage 错误信息
     */
    public QuaririaPluginHttpException(int errorCode, String errorMessage) {
        // The message is not passed to super, so getMessage() stays null; read it through
        // getErrorMessage().
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * 获取错误代码
     * @return 错误代码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     * @return 错误信息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 参数传参错误
     * @return true则参数传参错误，false则参数传参正确
     */
    public boolean isInvalidParameter(){
        // Each is* check compares against one fixed server code, so at most one of them is true
        // for a given exception.
        return DkElcAppErrorCode.PARAM_INVALID==errorCode;
    }
    /**
     * 请求失败
     * @return true则表示请求失败
     */
    public boolean isRequestFail(){
        return DkElcAppErrorCode.NOT_NET==errorCode;
    }

    /**
     * 服务异常
     * @return true则表示服务异常，false则表示未知
     */
    public boolean isServiceException(){
        return DkElcAppErrorCode.SERVICE_ERROR==errorCode;
    }

    /**
     * 签名值错误
     * @return true则表示签名值错误，false则表示未知
     */
    public boolean isInvalidSignValue(){
        return 100003==errorCode;
    }


    /**
     * appId错误
     * @return 该标志真表示app_id错误
     */
    public boolean isInvalidAppId(){
        return 100004==errorCode;
    }



    /**
     * access_token过期或错误
     * @return 该标志真表示access_token过期或错误
     */
    public boolean isAccessTokenExpired(){
        return 100006==errorCode;
    }


    /**
     * deivce_id为空
     * @return 该标志真表示deivce_id为空
     */
    public boolean isEmptyDeviceId(){
        return 100007==errorCode;
    }


    /**
     * sdkVersion为空
     * @return 该标志真表示sdkVersion为空
     */
    public boolean isEmptySdkVersion(){
        return 100008==errorCode;
    }


    /**
     * nonce为空
     * @return 该标志真表示nonce为空
     */
    public boolean isEmptyNonce(){
        return 100009==errorCode;
    }



    /**
     * 请求解密失败
     * @return 该标志真表示请求解密失败
     */
    public boolean isDecryptRequestFail(){
        return 100010==errorCode;
    }

    /**
     * 设备异常
     * @return 该标志真表示设备异常
     */
    public boolean isDeviceError(){
        return 210208==errorCode;
    }



    /**
     * 该设备已注销
     * @return 该标志真表示该设备已注销
     */
    public boolean isKeyDeActive(){
        return 210209==errorCode;
    }


    /**
     * 当前已使用至多台设备
     * @return 该标志真表示当前已使用至多台设备
     */
    public boolean isDeviceChange(){
        return DkElcAppErrorCode.DEVICE_CHANGE==errorCode;
    }



    /**
     * 透传加密信息不合法
     * @return 该标志真表示透传加密信息不合法
     */
    public boolean isInvalidDkInfo(){
        return 210210==errorCode;
    }



    /**
     * 无效的签名
     * @return 该标志真表示无效的签名
     */
    public boolean isInvalidSignDf(){
        return 210212==errorCode;
    }



    /**
     * 无效的hash码
     * @return 该标志真表示无效的hash码
     */
    public boolean isInvalidHash(){
        return 210214==errorCode;
    }

    /**
     * etk无效
     * @return 该标志真表示etk无效
     */
    public boolean isInvalidEtk(){
        return 210213==errorCode;
    }


    /**
     * 安全初始化失败
     * @return 该标志真表示安全初始化失败
     */
    public boolean isSecureInitFail(){
        return 210205==errorCode;
    }

    @Override
    public String toString() {
        // Used for logging; a null errorMessage prints as "null".
        return "errorCode = " + getErrorCode() + ", errorMessage = " + getErrorMessage();
    }

    /**
     * Static, so a raw code from a response can be tested without building an exception.
     */
    public static boolean isKeyNotExit(int errorCode){
        return 220207==errorCode;
    }
}
