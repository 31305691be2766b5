/*
 * Singleton that mirrors the analytics strategy in memory and persists it through SPHelper under
 * the DKPDMKeyValue keys. init reloads every field from storage; saveStrategy copies a valid
 * server bean into the fields; onSave writes all six fields back. readCache hands the current
 * field values to a callback as a new bean. Call init before readCache, or the field initializers
 * are returned, and call onSave after saveStrategy, or the change stays in memory only.
 */
package com.quariria.dk.analysis.dharma.cache;

import android.content.Context;

import com.quariria.dk.analysis.dharma.constant.DKPDMConstant;
import com.quariria.dk.analysis.dharma.constant.DKPDMKeyValue;
import com.quariria.dk.analysis.dharma.net.DKPStrategyBean;
import com.quariria.key.tools.SPHelper;

public class DKPDMStrategyCache extends DKPBaseCache {


    public static DKPDMStrategyCache getInstance() {
        return DKPDMStrategyCache.Holder.holder;
    }

    private static class Holder {
        private static DKPDMStrategyCache holder = new DKPDMStrategyCache();
    }

    private String baseCollectUrl = "";

    private String configurationUrl = "";

    private int baseCollectSwitch = DKPDMConstant.SWITCH_OPEN; //上传数据开关

    private int vehicleStatusCollectSwitch =  DKPDMConstant.SWITCH_OPEN;//车辆状态采集开关

    private int vehicleStatusCollectStep =  DKPDMConstant.DEFAULT_VEHICLE_STATUS_COLLECT_STEP; //车辆状态采集间隔

    private int logSwitch = DKPDMConstant.DEFAULT_VEHICLE_LOG_SWITCH;//日志采集开关

    @Override
    public DKPDMStrategyCache init(Context context) {
        return reload(context);
    }

    @Override
    protected DKPDMStrategyCache reload(Context context) {
        baseCollectUrl = SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_BASE_COLLECT_URL, "");
        configurationUrl = SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_CONFIGURATION_URL, "");
        // Switches and the step are stored as strings and parsed back, so a stored non-numeric
        // value makes Integer.parseInt throw NumberFormatException. A missing key yields the
        // default instead, for example a step of 10.
        baseCollectSwitch = Integer.parseInt(
                SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_BASE_COLLECT_SWITCH, String.valueOf( DKPDMConstant.DEFAULT_UPLOAD_SWITCH)));
        vehicleStatusCollectSwitch = Integer.parseInt(
                    SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_VEHICLE_STATUS_COLLECT_SWITCH, String.valueOf( DKPDMConstant.DEFAULT_VEHICLE_STATUS_UPLOAD_SWITCH)));
        vehicleStatusCollectStep = Integer.parseInt(
                SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_VEHICLE_STATUS_COLLECT_STEP, String.valueOf( DKPDMConstant.DEFAULT_VEHICLE_STATUS_COLLECT_STEP)));
        logSwitch = Integer.parseInt(
                SPHelper.getIns(context).getValue(DKPDMKeyValue.KEY_VEHICLE_LOG_SWITCH, String.valueOf( DKPDMConstant.DEFAULT_VEHICLE_LOG_SWITCH)));
        return this;
    }

    @Override
    public void onSave(Context context) {
        // All six values are written, including the vehicle-status ones. saveStrategy never
        // changes those, so they round-trip whatever reload read.
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_BASE_COLLECT_URL, baseCollectUrl);
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_CONFIGURATION_URL, configurationUrl);
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_BASE_COLLECT_SWITCH, String.valueOf(baseCollectSwitch));
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_VEHICLE_STATUS_COLLECT_SWITCH, String.valueOf(vehicleStatusCollectSwitch));
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_VEHICLE_STATUS_COLLECT_STEP, String.valueOf(vehicleStatusCollectStep));
        SPHelper.getIns(context).setValue(DKPDMKeyValue.KEY_VEHICLE_LOG_SWITCH, String.valueOf(logSwitch));
    }

    public void readCache(StrategyCacheCallback callback) {
        // Only the two URLs and two switches are copied into the bean; vehicle-status values and
        // any extended URL are not set. The callback runs directly on the calling thread.
        DKPStrategyBean bean = new DKPStrategyBean();
        bean.setBaseCollectUrl(baseCollectUrl);
        bean.setUploadStrategyUrl(configurationUrl);
        bean.setBaseCollectSwitch(baseCollectSwitch);
        bean.setLogCollectSwitch(logSwitch);
        callback.onCacheResult(bean);
    }

    public interface StrategyCacheCallback {
        void onCacheResult(DKPStrategyBean strategyBean);
    }

    public DKPDMStrategyCache saveStrategy(DKPStrategyBean strategyBean) {
        // An invalid bean leaves the fields untouched yet still returns this, so a chained onSave
        // rewrites the previous values.
        if (!strategyBean.isValid()) {
            return this;
        }
        baseCollectUrl = strategyBean.getBaseCollectUrl();
        configurationUrl = strategyBean.getUploadStrategyUrl();
        baseCollectSwitch = strategyBean.getBaseCollectSwitch();
        logSwitch = strategyBean.getLogCollectSwitch();
        return this;
    }

}
