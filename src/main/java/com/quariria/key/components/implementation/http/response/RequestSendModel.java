/*
 * Bundles the answer class, listener, request body and url of one deferred call, plus the vehicle
 * id it waits for. Each field starts as null and is set only through its setter. The model holds
 * references, not copies, so a request object changed after setRequest is sent in its changed
 * form.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.BaseRequest;

/**
 * A request waiting for its vehicle's access token: everything needed to send it later.
 */
public class RequestSendModel {

    private Class<?> clazz;
    private DisposeDataListener listener;
    private BaseRequest request;
    private String url;
    private String vehicleId;

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public DisposeDataListener getListener() {
        return listener;
    }

    public void setListener(DisposeDataListener listener) {
        this.listener = listener;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
