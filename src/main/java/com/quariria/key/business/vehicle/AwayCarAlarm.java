/*
 * Builds the list of away-from-car warnings from a vehicle's cached status bytes and hands it to
 * the dispatch listener. It also sends the list to analytics when the decoded status passes a
 * fixed set of signal checks. When a valid regulation is loaded, the list comes from
 * VehicleInfoConvertor; otherwise it comes from a plugin method found by reflection. The status
 * bytes are read from VehicleCache, so they must have been stored there with putStatus first.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.VehicleInfoConvertor;
import com.quariria.key.global.ConnectGlobalDelegate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * 离车告警
 */
public final class AwayCarAlarm {

    /**
     * Nothing is reported when the list is empty or when there is no dispatch listener.
     */
    public final void reportWarning(String vehicleId) {
        ArrayList<Integer> warnings;

        // A null regulation or one that fails isValid switches to the reflective plugin path.
        if (VehicleInfoRegulation.get().getRegulation() == null
                || !VehicleInfoRegulation.get().getRegulation().isValid()) {
            warnings = getWarnItems(VehicleCache.getInstance().getStatus(vehicleId));
        } else {
            warnings = VehicleInfoConvertor.getWarnResult(VehicleCache.getInstance().getStatus(vehicleId),
                    VehicleInfoRegulation.get().getRegulation());

        }

        // An empty list stops here, so neither analytics nor the listener is called.
        if (warnings.isEmpty()) return;
        LogUtils.i("AwayCarAlarm", "dis warn list：" + warnings.toString());
        for (int i = 0; i < warnings.size(); i++) {
            if (warnings.get(i) > 0) {
                warnings.get(i);
            }
        }

        if (ConnectGlobalDelegate.getInstance().getDispatchListener() != null) {
            boolean canReport = false;

            byte[] warnData = VehicleCache.getInstance().getStatus(vehicleId);
            if (null != warnData && warnData.length != 0) {
                // Decodes the status into a map from signal name to a map holding "value"; every
                // signal read below must be present with an Integer value, or the lookup throws.
                Map<String, Map<String, Object>> vehicleOriginalInfo = (Map) VehicleInfoConvertor.convert(warnData, VehicleInfoRegulation.get().getRegulation());

                // To report, the door signals, DKEY_ENGST_STA and ACC_IDT must be 0, and IGR_IDT
                // or IGP_IDT must be 0; for example, all zero with LSWDR 1 sets canReport.
                if ((int) vehicleOriginalInfo.get("DCTY").get("value") == 0
                        && ((int) vehicleOriginalInfo.get("DRCTY").get("value")) == 0
                        && ((int) vehicleOriginalInfo.get("PCTY").get("value")) == 0
                        && ((int) vehicleOriginalInfo.get("PRCTY").get("value")) == 0
                        && ((int) vehicleOriginalInfo.get("DKEY_ENGST_STA").get("value")) == 0
                        && (int) vehicleOriginalInfo.get("ACC_IDT").get("value") == 0
                        && (((int) vehicleOriginalInfo.get("IGR_IDT").get("value")) == 0
                        || (int) vehicleOriginalInfo.get("IGP_IDT").get("value") == 0)
                        && (int) vehicleOriginalInfo.get("PRCTY").get("value") == 0
                        && (int) vehicleOriginalInfo.get("DRCTY").get("value") == 0
                        && (int) vehicleOriginalInfo.get("PCTY").get("value") == 0
                        && (int) vehicleOriginalInfo.get("DCTY").get("value") == 0) {

                    if ((int) vehicleOriginalInfo.get("LSWD").get("value") != 0
                            || (int) vehicleOriginalInfo.get("LSWDR").get("value") != 0
                            || (int) vehicleOriginalInfo.get("LSWP").get("value") != 0
                            || (int) vehicleOriginalInfo.get("LSWPR").get("value") != 0) {

                        canReport = true;
                    }
                }
            }
            if (canReport) {
                LogUtils.d("AwayCarAlarm", "满足告警条件，推送到云平台");
                AnalyticsTracker.getInstance().reportWarning(vehicleId, warnings);
            } else {
                LogUtils.d("AwayCarAlarm", "不满足告警条件，不推送到云平台");
            }

            // The listener gets the warnings whether or not canReport is set.
            ConnectGlobalDelegate.getInstance().getDispatchListener().onReceiveVehicleWarning(vehicleId, warnings);

        }
    }


    /**
     * 获取告警信息列表
     *
     * @param currentVehicleInfo 车身信息
     * @return 告警信息列表
     */
    private static ArrayList<Integer> getWarnItems(final byte[] currentVehicleInfo) {

        // Null or empty status bytes give an empty list without trying reflection.
        if (null == currentVehicleInfo
                || currentVehicleInfo.length == 0) {
            LogUtils.e("AwayCarAlarm", "进行车身信息解析时，参数不全!!!");
            return new ArrayList<>();
        }

        try {

            Class pluginClass = Class.forName("com.quariria.key.plugin.vehicle.VehicleManagerPlugin");
            Method method =
                    pluginClass.getDeclaredMethod("getWarnItemList", byte[].class);

            // The class object is passed as the receiver, which works when getWarnItemList is
            // static because static calls ignore the receiver.
            Object targetObject = method.invoke(pluginClass, (Object) currentVehicleInfo);

            // A result that is not an ArrayList, or any exception during lookup or invoke, gives
            // an empty list.
            if (targetObject instanceof ArrayList<?>) {
                return (ArrayList<Integer>) targetObject;
            }
        } catch (Exception e) {
            LogUtils.e("AwayCarAlarm", "反射获取车辆信息管理插件出错!!!" + e.toString());
        }

        return new ArrayList<>();
    }

}
