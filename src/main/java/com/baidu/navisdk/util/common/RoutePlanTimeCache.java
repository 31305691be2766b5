package com.baidu.navisdk.util.common;

import androidx.core.util.Pair;

import com.baidu.navisdk.model.datastruct.RoutePlanTime;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 规划路线使用时间缓存
 */
public class RoutePlanTimeCache {
    private boolean timeSet;
    private RoutePlanTime planTime;
    private static RoutePlanTimeCache instance;

    private Pair<RoutePlanTime, RoutePlanTime> planRange;

    private Calendar calendar;

    private RoutePlanTimeCache() {
        timeSet = false;
        planTime = new RoutePlanTime(0, 0, true);
        calendar = Calendar.getInstance(TimeZone.getDefault());
    }

    public static RoutePlanTimeCache getInstance() {
        if (instance == null) {
            instance = new RoutePlanTimeCache();
        }
        return instance;
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Fills in the current hour and minute before returning when no time has been set, so callers
     * never get an unset value.
     */
    public RoutePlanTime getPlanTime() {
        if (!timeSet) {
            reset();
        }
        return planTime;
    }

    public Pair<RoutePlanTime, RoutePlanTime> getPlanRange() {
        if (!timeSet) {
            reset();
        }
        return planRange;
    }

    public boolean isTimeSet() {
        return timeSet;
    }

    /**
     * 重置时间
     */
    public void reset() {
        // Updates the existing planTime in place, so any object returned earlier by getPlanTime
        // also changes. Its valid flag is left as it was.
        timeSet = false;
        planTime.setHour(getHour());
        planTime.setMinute(getMinute());
        planRange = null;
    }

    /**
     * 设置规划路线时间
     * @param routePlanTime      规划路线时间
     * @param routePlanTimeRange 规划路线时间范围
     */
    public void setPlanTime(RoutePlanTime routePlanTime, Pair<RoutePlanTime, RoutePlanTime> routePlanTimeRange) {
        // A null time clears the cache rather than storing null.
        if (routePlanTime == null) {
            reset();
            return;
        }
        timeSet = true;
        // Stores copies, so later changes to the caller's objects do not reach the cache.
        planTime = routePlanTime.clone();
        if (routePlanTimeRange == null) {
            planRange = null;
        }
        else {
            planRange = new Pair<>(routePlanTimeRange.first != null ? routePlanTimeRange.first.clone() : null,
                    routePlanTimeRange.second != null ? routePlanTimeRange.second.clone() : null);
        }
    }

    /**
     * 设置规划时间是否有效
     *
     * @param valid 有效性
     */
    public void setValid(boolean valid) {
        // Changes only the flag on the cached time; timeSet is left unchanged.
        planTime.setValid(valid);
    }
}
