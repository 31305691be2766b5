package com.baidu.navisdk.model.datastruct;

/**
 * A time of day (hour, minute) for which a route is planned, and whether it is in force.
 */
public class RoutePlanTime implements Cloneable {
    private int hour;
    private int minute;
    private boolean valid;

    public RoutePlanTime(int hour, int minute, boolean valid) {
        this.hour = hour;
        this.minute = minute;
        this.valid = valid;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public RoutePlanTime clone() {
        return new RoutePlanTime(hour, minute, valid);
    }
}
