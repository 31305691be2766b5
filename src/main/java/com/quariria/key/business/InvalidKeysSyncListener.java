/*
 * Completion listener for the deactivated-key push. On success it stores null as the vehicle's
 * pending-delete entry in VehicleCache; errors are ignored.
 */
package com.quariria.key.business;

import com.quariria.key.business.vehicle.VehicleCache;
import com.quariria.key.callback.QuaririaListener;

final class InvalidKeysSyncListener implements QuaririaListener {
    private InvalidKeysCallback parent;

    InvalidKeysSyncListener (InvalidKeysCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        VehicleCache.getInstance().putNeedDel(parent.connector.getVehicleId(), null);
    }

    @Override
    public void onError(int errorCode) {
    }
}
