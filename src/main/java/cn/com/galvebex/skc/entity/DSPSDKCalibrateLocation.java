/*
 * Four positions where the phone can be calibrated in the car, each mapped one to one, in both
 * directions, onto the QuaririaCalibrateLocation constant of the same name.
 */
package cn.com.galvebex.skc.entity;

import com.quariria.key.business.bean.QuaririaCalibrateLocation;

/**
 * Mirrors QuaririaCalibrateLocation value for value; when either enum grows, both methods need a new
 * case.
 */
public enum DSPSDKCalibrateLocation {

    /**
     * 胸部前（驾驶座位上）
     */
    DRIVER_SEAT_BEFORE_CHEST,

    /**
     * 中控台上
     */
    ON_CENTER_CONSOLE,

    /**
     * 扶手箱上
     */
    ON_ARM_REST_BOX,

    /**
     * 副驾驶座椅上
     */
    ON_PASSENGER_SEAT;

    /**
     * Uses only its argument, not this, so any constant can make the call. A null argument throws
     * NullPointerException at the switch, and the default is reached only if this enum gains a
     * constant with no case.
     */
    public QuaririaCalibrateLocation toQuaririaLocation(DSPSDKCalibrateLocation dspsdkLocation){
        QuaririaCalibrateLocation quaririaLocation;
        switch (dspsdkLocation) {
            case DRIVER_SEAT_BEFORE_CHEST: quaririaLocation = QuaririaCalibrateLocation.DRIVER_SEAT_BEFORE_CHEST; break;
            case ON_CENTER_CONSOLE: quaririaLocation = QuaririaCalibrateLocation.ON_CENTER_CONSOLE; break;
            case ON_ARM_REST_BOX: quaririaLocation = QuaririaCalibrateLocation.ON_ARM_REST_BOX; break;
            case ON_PASSENGER_SEAT: quaririaLocation = QuaririaCalibrateLocation.ON_PASSENGER_SEAT; break;
            default: return QuaririaCalibrateLocation.DRIVER_SEAT_BEFORE_CHEST;
        }
        return quaririaLocation;
    }

    /**
     * Also ignores this; a null argument likewise throws at the switch.
     */
    public DSPSDKCalibrateLocation getDSPSDKLocation(QuaririaCalibrateLocation quaririaLocation){
        switch (quaririaLocation) {
            case DRIVER_SEAT_BEFORE_CHEST: return DRIVER_SEAT_BEFORE_CHEST;
            case ON_CENTER_CONSOLE: return ON_CENTER_CONSOLE;
            case ON_ARM_REST_BOX: return ON_ARM_REST_BOX;
            case ON_PASSENGER_SEAT:  return ON_PASSENGER_SEAT;
            // Quariria values without a case fall back to DRIVER_SEAT_BEFORE_CHEST.
            default: return DRIVER_SEAT_BEFORE_CHEST;
        }
    }
}
