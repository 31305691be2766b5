/*
 * Delivers a vehicle id, its profile of integer-keyed flags, and a result code.
 */
package cn.com.galvebex.skc.listener;

import java.util.Map;

public interface DSPSDKGetProfileListener {
    void onGetProfile(String vehicleId, Map<Integer, Boolean> profile, int code);
}
