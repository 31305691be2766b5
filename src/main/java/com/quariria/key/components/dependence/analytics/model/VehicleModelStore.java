/*
 * Stores a vehicle's model string in SPHelper under "Model_" plus the VIN, and registers it with
 * the Ares analytics collector as the SDK extension parameter "model" when that collector exists.
 */
package com.quariria.key.components.dependence.analytics.model;

import android.text.TextUtils;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.dharma.Dharma;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.SPHelper;

public class VehicleModelStore {

    public static void saveModel(String vin, String model) {

        // A null or empty VIN or model returns before anything is stored, logged or sent.
        if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(model)) {
            return;
        }
        // 存储车型
        SPHelper.getIns(AppCache.getInstance().getContext()).setValue("Model_" + vin, model);

        LogUtils.d(VehicleModelStore.class, "获取到的车辆型号是：" + model);

        //数据采集SDK车型信息存储
        if (!TextUtils.isEmpty(model)) {
            if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                Dharma.getInstance().getAresInit().analytics.addSdkExtParam("model", model);
            }
        }
    }

}
