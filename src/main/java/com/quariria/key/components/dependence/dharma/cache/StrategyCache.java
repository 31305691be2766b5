/*
 * Singleton that holds the last collection strategy and mirrors it to SharedPreferences through
 * SPHelper under the SpKeys names. refresh, reload and init all fill the fields from storage.
 * updateFrom copies a valid bean into memory only, and onSave writes all six fields. deliverBean
 * hands a consumer a new bean with four of them. vehicleStatusSwitch and vehicleStatusStep are
 * only loaded and saved and are never taken from a bean.
 */
package com.quariria.key.components.dependence.dharma.cache;

import android.content.Context;

import com.quariria.key.cache.CacheBase;
import com.quariria.key.components.dependence.dharma.config.CollectSwitch;
import com.quariria.key.components.dependence.dharma.config.SpKeys;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.tools.SPHelper;

public final class StrategyCache extends CacheBase {

    private String baseCollectUrl = "";

    private String uploadStrategyUrl = "";

    private int baseCollectSwitch = CollectSwitch.SWITCH_ON;

    private int vehicleStatusSwitch = CollectSwitch.SWITCH_ON;

    private int vehicleStatusStep = CollectSwitch.COLLECT_STEP_DEFAULT;

    /**
     * Defaults to off here and when the stored key is missing.
     */
    private int logCollectSwitch = CollectSwitch.SWITCH_OFF;

    public interface BeanConsumer {
        void accept(StrategyBean strategyBean);
    }

    @Override
    public CacheBase reload(Context context) {
        return loadFromPrefs(context);
    }

    /**
     * 静态内部类单例
     */
    static final class InstanceHolder {
        private static StrategyCache INSTANCE = new StrategyCache();
    }

    public static StrategyCache getInstance() {
        return StrategyCache.InstanceHolder.INSTANCE;
    }

    /**
     * 从缓存中获取策略信息
     */
    public StrategyCache refresh(Context context) {
        return loadFromPrefs(context);
    }

    /**
     * Defaults apply only to missing keys. For example, with no base switch stored, "1" is parsed
     * to 1. A stored value that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private StrategyCache loadFromPrefs(Context context) {
        baseCollectUrl = SPHelper.getIns(context).getValue(SpKeys.baseCollectUrlKey, "");
        uploadStrategyUrl = SPHelper.getIns(context).getValue(SpKeys.configurationUrlKey, "");
        baseCollectSwitch = Integer.parseInt(SPHelper.getIns(context)
                .getValue(SpKeys.baseCollectSwitchKey, String.valueOf(CollectSwitch.BASE_SWITCH_DEFAULT)));
        vehicleStatusSwitch = Integer.parseInt(SPHelper.getIns(context)
                .getValue(SpKeys.vehicleStatusSwitchKey, String.valueOf(CollectSwitch.VEHICLE_SWITCH_DEFAULT)));
        vehicleStatusStep = Integer.parseInt(SPHelper.getIns(context)
                .getValue(SpKeys.vehicleStatusStepKey, String.valueOf(CollectSwitch.COLLECT_STEP_DEFAULT)));
        logCollectSwitch = Integer.parseInt(SPHelper.getIns(context)
                .getValue(SpKeys.vehicleLogSwitchKey, String.valueOf(CollectSwitch.SWITCH_OFF)));
        return this;
    }

    /**
     * 保存到 sp
     */
    @Override
    public void onSave(Context context) {
        // Switches are written as strings so that loadFromPrefs can parse them back with
        // Integer.parseInt.
        SPHelper.getIns(context).setValue(SpKeys.baseCollectUrlKey, baseCollectUrl);
        SPHelper.getIns(context).setValue(SpKeys.configurationUrlKey, uploadStrategyUrl);
        SPHelper.getIns(context).setValue(SpKeys.baseCollectSwitchKey, String.valueOf(baseCollectSwitch));
        SPHelper.getIns(context).setValue(SpKeys.vehicleStatusSwitchKey, String.valueOf(vehicleStatusSwitch));
        SPHelper.getIns(context).setValue(SpKeys.vehicleStatusStepKey, String.valueOf(vehicleStatusStep));
        SPHelper.getIns(context).setValue(SpKeys.vehicleLogSwitchKey, String.valueOf(logCollectSwitch));
    }

    public void deliverBean(BeanConsumer beanConsumer) {
        // A new bean is built on each call, so changes the consumer makes to it do not touch the
        // cache.
        StrategyBean strategyBean = new StrategyBean();
        strategyBean.setBaseCollectUrl(baseCollectUrl);
        strategyBean.setUploadStrategyUrl(uploadStrategyUrl);
        strategyBean.setBaseCollectSwitch(baseCollectSwitch);
        strategyBean.setLogCollectSwitch(logCollectSwitch);
        beanConsumer.accept(strategyBean);
    }

    public StrategyCache updateFrom(StrategyBean strategyBean) {
        // An invalid bean leaves the cache unchanged, so a following onSave rewrites the values
        // already stored.
        if (!strategyBean.isValid()) {
            return this;
        }

        baseCollectUrl = strategyBean.getBaseCollectUrl();
        uploadStrategyUrl = strategyBean.getUploadStrategyUrl();
        baseCollectSwitch = strategyBean.getBaseCollectSwitch();
        logCollectSwitch = strategyBean.getLogCollectSwitch();
        return this;
    }

    @Override
    public CacheBase init(Context context) {
        return loadFromPrefs(context);
    }

}
