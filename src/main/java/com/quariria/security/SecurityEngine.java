/*
 * Declares the security engine's operations for TA setup, keys, tokens, tickets, sessions and data
 * encryption, and manages one shared SecurityEngineImpl behind them. create loads native libraries
 * first, builds the instance only if that succeeds, and reuses it on later calls. destroy tears
 * the instance down so the next create builds a new one. Both methods are synchronized on the
 * class, so concurrent callers cannot create two instances.
 */
package com.quariria.security;

import android.content.Context;

import com.quariria.security.ta.callback.TaCallback;

public abstract class SecurityEngine {
    /**
     * Holds the only live implementation; it is null before the first successful create and after
     * destroy.
     */
    private static SecurityEngineImpl mInstance;

    public static synchronized SecurityEngine create(Context context) {
        // A null context or a failed native library load makes create return null, so callers must
        // check the result.
        if (context == null) {
            return null;
        }
        // Library loading runs on every call, even when an instance already exists.
        boolean result = SecurityEngineImpl.initializeNativeLibs();
        if (!result) {
            return null;
        }
        // Later calls return the existing instance, and the context they pass is not used.
        if (mInstance == null) {
            mInstance = new SecurityEngineImpl(context);
        }
        return mInstance;
    }

    public static synchronized void destroy() {
        if (mInstance == null) {
            return;
        }
        // doDestroy runs before the reference is cleared, and a garbage collection is requested
        // afterwards.
        mInstance.doDestroy();
        mInstance = null;
        System.gc();
    }

    /**
     * 是否已经安装whitebox
     */
    public abstract boolean isInstalled(Context context);

    /**
     * 获取TA环境信息
     */
    public abstract TaInfo getTAInfo();

    /**
     * 获取钥匙信息
     */
    public abstract SecurityResult getKeyInfo(String vin);

    /**
     * 安装TA白盒
     */
    public abstract void installTAWhiteBox(Context context, TaCallback callback);


    /**
     * 存储TA密钥
     */
    public abstract int storeTAKey(String vin, byte[] bytes, byte[] clientPublic, byte[] oldClientPublic);

    /**
     * 删除TA密钥
     */
    public abstract int deleteTAKey(String vin);

    /**
     * 请求stk
     */
    public abstract SecurityResult requestAccessStk(String vin, byte[] accessToken);

    /**
     * 请求访问签名
     */
    public abstract SecurityResult requestAccessSignature(String vin, byte[] stk);

    /**
     * 存储访问密钥
     */
    public abstract int storeAccessKey(String vin, byte[] accessToken, byte[] macToken);

    /**
     * 删除accessToken
     */
    public abstract int deleteAccessToken(String vin);

    /**
     * 获取AccessToken
     */
    public abstract SecurityResult getAccessToken(String vin);

    /**
     * 请求ticket
     */
    public abstract SecurityResult requestTicket(String vin);

    /**
     * 更新ticket
     */
    public abstract int updateTicket(String vin, byte[] ticket);

    /**
     * 删除ticket
     */
    public abstract int deleteTicket(String vin);

    /**
     * 验证ticket
     */
    public abstract int verifyTicket(String vin, byte[] accessToken);

    /**
     * 请求认证
     */
    public abstract SecurityResult requestAuth(String vin);

    /**
     * 数据加密
     */
    public abstract SecurityResult encryptData(String vin, byte[] data);

    /**
     * 数据解密
     */
    public abstract SecurityResult decryptData(String vin, byte[] data, int mac_algorithm);

    /**
     * 请求会话
     */
    public abstract SecurityResult requestSession(String vin, byte[] externalSalt);

    /**
     * 验证会话
     */
    public abstract SecurityResult verifySession(String vin, byte[] sk);

    /**
     * 加密网络数据
     */
    public abstract SecurityResult encryptNetworkData(String vin, byte[] nonce, byte[] data, boolean verify_result);

    /**
     * 获取钥匙edf
     */
    public abstract SecurityResult getKeyEdf(String vin);
}
