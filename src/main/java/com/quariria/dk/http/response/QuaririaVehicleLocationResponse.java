/*
 * Response that adds a LastLocation payload, kept in a private data field, to
 * QuaririaBaseResponse.
 */
package com.quariria.dk.http.response;

public class QuaririaVehicleLocationResponse extends QuaririaBaseResponse {

    private LastLocation data;

    public LastLocation getData() {
        return data;
    }

    public void setData(LastLocation data) {
        this.data = data;
    }
}
