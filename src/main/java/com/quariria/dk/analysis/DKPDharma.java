/*
 * Singleton that fetches the analytics strategy and applies it to a DKPAresInit and to its own
 * collect switches. init creates a fresh DKPAresInit, then asks DKPDMStrategyGetter for a strategy
 * keyed by the configured app id. A non-null result is cached when valid and then applied; a null
 * result is only logged, and the SDK is not initialized on that path. Until a valid strategy
 * arrives, basic and extended collection stay open and log collection stays closed.
 */
package com.quariria.dk.analysis;

import android.content.Context;

import com.google.gson.Gson;
import com.quariria.dk.analysis.dharma.cache.DKPDMStrategyCache;
import com.quariria.dk.analysis.dharma.constant.DKPDMConstant;
import com.quariria.dk.analysis.dharma.net.DKPDMStrategyGetter;
import com.quariria.dk.analysis.dharma.net.DKPStrategyBean;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.key.util.QuaririaDeviceUtils;

public class DKPDharma {

    private DKPAresInit aresInit;

    private int collectSwitch = DKPDMConstant.SWITCH_OPEN;//基本数据收集开关

    private int extCollectSwitch = DKPDMConstant.SWITCH_OPEN;

    private int logCollectSwitch = DKPDMConstant.SWITCH_CLOSE;//日志收集开关

    public static DKPDharma getInstance() {
        return DKPDharma.Holder.holder;
    }

    /**
     * 获取埋点init对象
     */
    public DKPAresInit getAresInit() {
        // Lazily creates an instance with the configured app id if neither init nor setAresInit
        // has supplied one.
        if (aresInit == null) {
            aresInit = new DKPAresInit(QuaririaDkConfig.getSkcAppId());
        }
        return aresInit;
    }

    /**
     * 设置埋点init对象
     * @param init 埋点init对象
     */
    public void setAresInit(DKPAresInit init) {
        aresInit = init;
    }

    private static class Holder {
        private static DKPDharma holder = new DKPDharma();
    }

    public void init(String skcAppId) {
        // Replaces any earlier instance, so URLs set on the previous DKPAresInit are lost.
        setAresInit(new DKPAresInit(skcAppId));
        Context context = QuaririaPluginApplicationUtils.getCurApplication();
        getStrategyFromSever(context);
    }

    private void getStrategyFromCache(final Context context) {
        DKPDMStrategyCache.getInstance().init(context).readCache(new DKPDMStrategyCache.StrategyCacheCallback() {
            @Override
            public void onCacheResult(DKPStrategyBean cacheBean) {
                processCacheResult(context, cacheBean);
            }
        });
    }

    /**
     * Unlike the server path, the switches are taken from the bean even when it is invalid. The
     * SDK starts with whatever URLs the DKPAresInit already holds.
     */
    private void processCacheResult(Context context, DKPStrategyBean cacheBean) {
        if (cacheBean.isValid()) {
            aresInit.setUploadUrl(cacheBean.getBaseCollectUrl());
            aresInit.setConfigurationUrl(cacheBean.getUploadStrategyUrl());
            aresInit.setExtCollectUrl(cacheBean.getExtCollectUrl());
        }
        aresInit.initSdk(context);
        setDharmaConfig(cacheBean);
    }

    public void getStrategyFromSever(final Context context) {
        DKPDMStrategyGetter strategyGetter = new DKPDMStrategyGetter();
        // The strategy is requested with the app id from QuaririaDkConfig, not the skcAppId given to
        // init.
        strategyGetter.loadStrategy(QuaririaDkConfig.getSkcAppId(), serverBean -> {
            if (serverBean != null) {
                DkLogUtils.i(DKPDharma.class, "埋点策略获取结果：" + new Gson().toJson(serverBean));
                //保存填充缓存
                if (serverBean.isValid()) {
                    // saveStrategy copies the bean into the cache singleton, and onSave then
                    // persists it so a later reload can read it back.
                    DKPDMStrategyCache.getInstance().saveStrategy(serverBean).onSave(context);
                }
                //处理埋点获取策略结果
                processNetStrategyResult(context, serverBean);
            } else {
                DkLogUtils.e(DKPDharma.class, "获取埋点策略失败");
            }
        });
    }

    private void processNetStrategyResult(Context context, DKPStrategyBean serverBean) {
        DkLogUtils.i(DKPDharma.class, "埋点策略地址是否正常：" + serverBean.isValid());
        // An invalid strategy leaves the switches and URLs unchanged, but the SDK is still
        // initialized below.
        if (serverBean.isValid()) {//服务器策略是正常的
            setDharmaConfig(serverBean);
            aresInit.setUploadUrl(serverBean.getBaseCollectUrl());
            aresInit.setConfigurationUrl(serverBean.getUploadStrategyUrl());
            aresInit.setExtCollectUrl(serverBean.getExtCollectUrl());
        }
        // The device id is read again just before initialization rather than taken from
        // construction time.
        aresInit.setDeviceId(QuaririaDeviceUtils.getDeviceId());
        aresInit.initSdk(context);
    }

    public boolean isCollectSwitchOpen() {
        // Any value other than SWITCH_OPEN counts as closed; for example, a strategy value of 0,
        // or 2, gives false.
        return collectSwitch == DKPDMConstant.SWITCH_OPEN;
    }

    public boolean isCollectLogSwitchOpen() {
        return logCollectSwitch == DKPDMConstant.SWITCH_OPEN;
    }

    /**
     * Values are copied as given, with no check that they are 0 or 1.
     */
    private void setDharmaConfig(DKPStrategyBean config) {
        collectSwitch = config.getBaseCollectSwitch();
        logCollectSwitch = config.getLogCollectSwitch();
        extCollectSwitch = config.getExtCollectSwitch();
    }
}
