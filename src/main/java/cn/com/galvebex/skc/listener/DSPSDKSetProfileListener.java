/*
 * Reports a vehicle id and the result code of setting its profile.
 */
package cn.com.galvebex.skc.listener;

public interface DSPSDKSetProfileListener {
    void onSetProfile(String vehicleId, int code);
}
