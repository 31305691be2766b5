/*
 * Decides whether a connection error should trigger a reconnect, and keeps a per-vehicle retry
 * count and last-connect day in SPHelper storage. Keys are the MD5 of "retry_" or "connectDate_"
 * plus the id, falling back to the plain string when the hash is empty. Writes are skipped and
 * reads give defaults when AppCache has no Context. connectDaily resets the count to 12 and stamps
 * today's yyyyMMdd date on its first run of a day, or whenever isSDKInit is true. getRetryCount
 * reads the count back.
 */
package com.quariria.key.alive;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.TimeUtil;

public class ReconnectPolicy {

    private ReconnectPolicy() {
    }

    private static volatile ReconnectPolicy instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock ensure
     * one instance is built even when threads race.
     */
    public static ReconnectPolicy getInstance() {
        if (instance == null) {
            synchronized (ReconnectPolicy.class) {
                if (instance == null) {
                    instance = new ReconnectPolicy();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否应该重连
     *
     * @param exception 异常
     * @return true 需要重连，false不需要重连
     */
    public static boolean shouldReconnect(QuaririaException exception) {
        LogUtils.d("ReconnectRules", "判断重连的异常为:" + exception.toString());
        int errorCode = exception.getErrorCode();
        // Zero and negative codes never reconnect; for example -1 returns false before the switch
        // is reached.
        if (errorCode <= 0) {
            return false;
        }

        // 以下错误码不触发重连，其余正数错误码都重连
        switch (errorCode) {
            case 1010:
            case 1011:
            case 2009:
            case 3000:
            case 4007:
            case 4011:
            case 4013:
            case 5002:
            case 5114:
            case 6002:
            case 7000:
            case 4000:
            case 4001:
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032:
            case 2011:
            case 2012:
            case 2013:
            case 2015:
            case 2016:
            case 2017:
                return false;
            default:
                return true;
        }
    }

    /**
     * 记录车辆重连次数
     *
     * @param vehicleId 连接的车辆id
     * @param type      重连次数
     */
    public static void recordRetry(String vehicleId, int type) {
        // A null or empty id writes nothing.
        if (com.quariria.key.util.TextUtils.isNotEmpty(vehicleId)) {
            storeRetry(vehicleId, type);
        }
    }

    /**
     * 存储车辆重连次数
     *
     * @param id   车辆
     * @param type 重连次数
     */
    private static void storeRetry(String id, int type) {
        // Must build the key exactly as getRetryCount does, or the stored count is never found.
        String StrKey = StringUtils.getMD5("retry_" + id);
        if (TextUtils.isEmpty(StrKey)) {
            StrKey = ("retry_" + id);
        }
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            return;
        }
        SPHelper helper = SPHelper.getIns(context);
        // getRetryCount reads this key back through getValue as text and converts it with
        // DKString.toInt.
        helper.setValue(StrKey, type);
    }

    public static void recordConnectDate(String vehicleId) {
        String connectDateValue = "connectDate_" + vehicleId;
        // Same key recipe as connectDaily uses when it reads the date back.
        String retryKey = StringUtils.getMD5(connectDateValue);
        if (TextUtils.isEmpty(retryKey)) {
            retryKey = connectDateValue;
        }
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            context = AppCache.getInstance().getContext();
        }
        if (context == null) {
            return;
        }
        SPHelper helper = SPHelper.getIns(context);
        // Stored in the yyyyMMdd form that connectDaily compares against today's date.
        helper.setValue(retryKey, TimeUtil.getUserDate("yyyyMMdd"));
    }

    /**
     * 获取之前连接的次数
     *
     * @param vehicle 车辆id
     * @return 连接次数
     */
    public static int getRetryCount(String vehicle) {
        String RetryKey = StringUtils.getMD5("retry_" + vehicle);
        if (TextUtils.isEmpty(RetryKey)) {
            RetryKey = ("retry_" + vehicle);
        }
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            context = AppCache.getInstance().getContext();
        }
        if (context == null) {
            // Without a Context the count reads as 0, unlike the missing-value case below.
            return 0;
        }
        SPHelper helper = SPHelper.getIns(context);
        String value = helper.getValue(RetryKey);
        if (com.quariria.key.util.TextUtils.isNotEmpty(value)) {
            return DKString.toInt(value);
        }
        // With nothing stored the count is 12, the same value connectDaily writes on reset.
        return 12;
    }

    /**
     * 当天首次（或 isSDKInit 为 true 时）重置重连次数并记录日期
     */
    public final void connectDaily(String vehicleId, boolean isSDKInit) {
        ReconnectPolicy.getInstance();

        String dayRetryKey = StringUtils.getMD5("connectDate_" + vehicleId);
        if (TextUtils.isEmpty(dayRetryKey)) {
            dayRetryKey = ("connectDate_" + vehicleId);
        }
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            context = AppCache.getInstance().getContext();
        }
        // With no Context, date stays empty, never equals today's string, and the reset below
        // runs.
        String date = "";
        if (context != null) {
            date = SPHelper.getIns(context).getValue(dayRetryKey);
        }

        // Skips only when the stored day is today and this is not an SDK init call; a stored day
        // equal to today with isSDKInit true still resets.
        if (date.equals(TimeUtil.getUserDate("yyyyMMdd")) && !isSDKInit) {

            return;
        }

        //保存次数
        if (com.quariria.key.util.TextUtils.isNotEmpty(vehicleId)) {
            // Resets to 12, matching getRetryCount's default for a missing value.
            storeRetry(vehicleId, 12);
        }


        ReconnectPolicy.getInstance();

        //保存时间
        recordConnectDate(vehicleId);
    }

}
