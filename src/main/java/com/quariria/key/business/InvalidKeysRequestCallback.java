/*
 * Callback for fetching the keys to delete. It keeps the connector and overrides nothing, so each
 * result gets KeyCallback's default handling.
 */
package com.quariria.key.business;

import com.quariria.key.business.sync.KeyCallback;

final class InvalidKeysRequestCallback extends KeyCallback {
    private VehicleConnector connector;

    InvalidKeysRequestCallback(VehicleConnector connector) {
        this.connector = connector;
    }
}
