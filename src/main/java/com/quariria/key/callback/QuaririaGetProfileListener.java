/*
 * Gets a vehicle's profile as integer-keyed flags, together with an error code for the request.
 */
package com.quariria.key.callback;

import java.util.Map;

public interface QuaririaGetProfileListener {
    void onGetProfile(String callbackVehicleId, Map<Integer, Boolean> outtimeConfig, int error);
}
