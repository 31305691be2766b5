/*
 * Process-wide singleton that owns the AresInit and the switches the log sink reads. A strategy
 * comes either from the server via getStrategyFromSever or from the stored copy via
 * getStrategyFromCache. On both paths a valid bean overwrites the AresInit URLs, and initAnalytics
 * then runs whether or not the bean was valid. aresInit must already be set through init,
 * setAresInit or a non-null getAresInit before either path runs, because both processing methods
 * call it directly. The server path also saves a valid bean, so a later cache read returns it.
 */
package com.quariria.key.components.dependence.dharma;

import android.content.Context;

import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.dharma.cache.StrategyCache;
import com.quariria.key.components.dependence.dharma.config.CollectSwitch;
import com.quariria.key.components.dependence.dharma.strategy.StrategyGetter;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

/**
 * 基础功能的收集类
 */
public class Dharma {

    /**
     * Null until init, setAresInit or a successful getAresInit fills it.
     */
    private AresInit aresInit;

    // 打点开关
    private int collectSwitch = CollectSwitch.SWITCH_ON;

    // 扩展打点开关
    private int extCollectSwitch = CollectSwitch.SWITCH_ON;

    // 打点日志开关
    private int logCollectSwitch = CollectSwitch.SWITCH_DISABLED;

    /**
     * 静态内部类单例
     */
    static final class InstanceHolder {
        /**
         * Java initialises the holder class on the first getInstance call, which makes creation
         * lazy and thread-safe.
         */
        private static Dharma INSTANCE = new Dharma();
    }

    public static Dharma getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Created lazily from the app id cached for the current account. If that value is empty,
     * this returns null and tries again on the next call, so callers must handle null.
     */
    public AresInit getAresInit() {
        if (aresInit == null) {
            String appId = AccountCache.getInstance().ensureLoaded(AppCache.getInstance().getContext()).getAppId();
            if (TextUtils.isNotEmpty(appId)) {
                aresInit = new AresInit(appId);
            }
        }
        return aresInit;
    }

    public void setAresInit(AresInit aresInit) {
        this.aresInit = aresInit;
    }

    /**
     * Replaces any AresInit already held, so URLs set on the previous instance are lost.
     */
    public void init(Context context, String appId) {
        setAresInit(new AresInit(appId));
    }


    /**
     * 从缓存中读取打点策略
     */
    private void getStrategyFromCache(final Context context) {
        // Reloads from SharedPreferences before delivering, so the bean reflects the stored values
        // rather than stale ones in memory.
        StrategyCache strategyCache = StrategyCache.getInstance().refresh(context);
        // deliverBean calls the consumer on this thread before returning.
        strategyCache.deliverBean(bean -> {
            processCacheResult(context, bean);
        });
    }

    /**
     * 处理缓存的策略数据
     */
    private void processCacheResult(Context context, StrategyBean bean) {
        // If the stored strategy is not valid, the URLs already on aresInit stay as they were.
        if (bean.isValid()) {
            aresInit.setUploadUrl(bean.getBaseCollectUrl());
            aresInit.setConfigUrl(bean.getUploadStrategyUrl());
            aresInit.setVehicleStatusUrl(bean.getExtCollectUrl());
        }
        // This path then applies setDharmaConfig even to an invalid bean, unlike
        // processNetStrategyResult.
        aresInit.initAnalytics(context);
        // 设置全局配置属性
        setDharmaConfig(bean);
        LogUtils.setDharmaLog(new DharmaLogSink());
    }

    /**
     * 获取打点策略
     */
    public void getStrategyFromSever(final Context context, String url) {
        // StrategyGetter passes null for an empty url, a null response, a failure reading data or
        // an HTTP failure; all of these are only logged here.
        StrategyGetter.StrategyCallback callback = bean -> {
            if (bean != null) {
                if (bean.isValid()) {
                    // updateFrom copies the bean into memory and onSave persists it, so the next
                    // getStrategyFromCache sees this strategy.
                    StrategyCache.getInstance().updateFrom(bean).onSave(context);
                }
                // A non-null but invalid bean still gets here, so analytics is built with the URLs
                // aresInit already had.
                processNetStrategyResult(context, bean);
            } else {
                LogUtils.e(Dharma.class, "get strategy fail");
            }
        };
        new StrategyGetter().fetch(url, callback);
    }

    /**
     * 处理策略下发的内容
     */
    private void processNetStrategyResult(Context context, StrategyBean bean) {
        // Switches change only for a valid bean; otherwise they keep their previous values.
        if (bean.isValid()) {
            // 策略有效，更新全局配置并更新aresInit里的打点服务地址
            setDharmaConfig(bean);
            aresInit.setUploadUrl(bean.getBaseCollectUrl());
            aresInit.setConfigUrl(bean.getUploadStrategyUrl());
            aresInit.setVehicleStatusUrl(bean.getExtCollectUrl());
        }

        QuaririaDeviceUtils.getDeviceId();

        aresInit.initAnalytics(context);

        LogUtils.setDharmaLog(new DharmaLogSink());
        AnalyticsTracker.getInstance();
        AnalyticsTracker.reportDeviceInfo();
    }

    /**
     * 更新到Dharma中
     */
    private void setDharmaConfig(StrategyBean bean) {
        collectSwitch = bean.getBaseCollectSwitch();
        logCollectSwitch = bean.getLogCollectSwitch();
        extCollectSwitch = bean.getExtCollectSwitch();
    }

    /**
     * 得到收集开关
     */
    public boolean isCollectSwitchOpen() {
        // Only SWITCH_ON (1) counts as open; for example, a strategy value of 0 or 2 closes
        // collection.
        return collectSwitch == CollectSwitch.SWITCH_ON;
    }

    /**
     * 得到日志收集开关
     */
    public boolean isCollectLogSwitchOpen() {
        // The field starts at SWITCH_DISABLED, so log upload stays off until a strategy sets it to
        // SWITCH_ON.
        return logCollectSwitch == CollectSwitch.SWITCH_ON;
    }
}
