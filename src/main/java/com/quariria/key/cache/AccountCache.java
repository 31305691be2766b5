/*
 * Singleton mirror of account values kept in SPHelper storage: tokens, token time, company id,
 * phone number, host, app id, session, device id and the current key id. load reads every field;
 * ensureLoaded and init reload only when the stored key id differs from the cached one, so
 * switching keys forces a fresh read. Setters change memory only and return this for chaining;
 * onSave writes the values back. The key id is read through SPHelper.getKeyId but is not among the
 * values onSave writes.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.tools.DKString;
import com.quariria.key.tools.SPHelper;

/**
 * 用户相关数据缓存
 */
public final class AccountCache extends CacheBase {

    /**
     * Key id seen at the last load, compared with the stored one to decide on reloading; it is
     * null before the first load, so the first ensureLoaded or init always loads.
     */
    private String keyId;
    /**
     * SDK认证token。
     */
    private String sdkLoginToken;
    /**
     * Set to 1 by markTokenValid; stored as a string and converted back with DKString.toInt on
     * load.
     */
    private int sdkTokenTime;
    private String companyId;
     /**
     * app认证token。
     */
    private String appLoginToken;
    /**
     * 手机号码。
     */
    private String phoneNumber;
    /**
     * 服务器地址
     */
    private String hostUrl;
    /**
     * appId
     */
    private String appId;
    /**
     * app会话session
     */
    private String appSession;
    /**
     * 设备id
     */
    private String deviceId;

    @Override
    protected CacheBase reload(Context context) {
        return load(context);
    }

    private AccountCache() {
    }

    /**
     * 获取对象（单例）
     *
     * @return AccountCache实例对象
     */
    public static AccountCache getInstance() {
        // The instance is created by the static initializer when the class loads, so this never
        // returns null even though the field is declared below.
        return instance;
    }

    private static AccountCache instance = new AccountCache();

    /**
     * 加载缓存
     *
     * @param context context
     * @return AccountCache
     */
    public AccountCache ensureLoaded(Context context) {
        // equals is called on the stored key id, so the cached keyId may be null here; a mismatch
        // triggers a full load.
        if (SPHelper.getIns(context).getKeyId().equals(keyId)) {
            return this;
        }
        return load(context);
    }

    public AccountCache load(Context context) {
        keyId = SPHelper.getIns(context).getKeyId();
        sdkLoginToken = SPHelper.getIns(context).getValue("account_sdk_login_token");
        // The stored text is converted with DKString.toInt, so the in-memory value is always an
        // int.
        sdkTokenTime = DKString.toInt(SPHelper.getIns(context).getValue("account_sdk_token_time"));
        companyId = SPHelper.getIns(context).getValue("account_company_id");
        appLoginToken = SPHelper.getIns(context).getValue("account_app_login_token");
        phoneNumber = SPHelper.getIns(context).getValue("account_phone_number");
        hostUrl = SPHelper.getIns(context).getValue("account_host_url");
        appId = SPHelper.getIns(context).getValue("account_app_id");
        appSession = SPHelper.getIns(context).getValue("account_app_session");
        deviceId = SPHelper.getIns(context).getValue("account_device_id");
        return this;
    }

    @Override
    public void onSave(Context context) {
        // The token time is written as an int, and keyId is not written because it is read through
        // getKeyId rather than an account_ key.
        SPHelper.getIns(context).setValue("account_sdk_login_token", sdkLoginToken);
        SPHelper.getIns(context).setValue("account_sdk_token_time", sdkTokenTime);
        SPHelper.getIns(context).setValue("account_company_id", companyId);
        SPHelper.getIns(context).setValue("account_app_login_token", appLoginToken);
        SPHelper.getIns(context).setValue("account_phone_number", phoneNumber);
        SPHelper.getIns(context).setValue("account_host_url", hostUrl);
        SPHelper.getIns(context).setValue("account_app_id", appId);
        SPHelper.getIns(context).setValue("account_app_session", appSession);
        SPHelper.getIns(context).setValue("account_device_id", deviceId);
    }

    /**
     * Gets sdk token time.
     *
     * @return the sdk token time
     */
    public int getSdkTokenTime() {
        return sdkTokenTime;
    }

    /**
     * Gets key id.
     *
     * @return the key id
     */
    public String getKeyId() {
        return keyId;
    }

    /**
     * Gets app id.
     *
     * @return  the app id
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Sets app id.
     *
     * @param appId          the appId
     * @return this cache
     */
    public AccountCache setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Sets sdk login token. token SDK认证token
     *
     * @param token          the token
     * @return the sdk login token
     */
    public AccountCache setSdkLoginToken(String token) {
        this.sdkLoginToken = token;
        return this;
    }

    /**
     * Sets sdk token time. sdkTokenTime
     *
     * @return the sdk token time
     */
    public AccountCache markTokenValid() {
        // Only the in-memory flag changes; it reaches storage when onSave is called.
        this.sdkTokenTime = 1;
        return this;
    }

    @Override
    public CacheBase init(Context context) {
        // Same key id check as ensureLoaded, returned as CacheBase for the base class contract.
        if (SPHelper.getIns(context).getKeyId().equals(keyId)) {
            return this;
        }
        return load(context);
    }
}
