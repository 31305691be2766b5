/*
 * Plain holder for a charging-plan reply: a code, a reminder text and a list of
 * TimerChargeInfoBean entries. It has no serialization annotations, and getters return the stored
 * values unchanged, so each may be null. The list getter hands out the same reference that was
 * stored.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.util.List;

public class ChargingPlanListBean {

    private String code;
    private String chargingPlanReminder;
    private List<TimerChargeInfoBean> timerChargeInfoBeans;

    public String getChargingPlanReminder() {
        return chargingPlanReminder;
    }

    public void setChargingPlanReminder(String chargingPlanReminder) {
        this.chargingPlanReminder = chargingPlanReminder;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<TimerChargeInfoBean> getTimerChargeInfoBeans() {
        // Returns the stored list itself, so changes a caller makes to it are seen by this bean.
        return timerChargeInfoBeans;
    }

    public void setTimerChargeInfoBeans(List<TimerChargeInfoBean> timerChargeInfoBeans) {
        this.timerChargeInfoBeans = timerChargeInfoBeans;
    }
}
