package com.quariria.dk.http.request;

import com.quariria.dk.http.callback.QuaririaDisposeDataListener;

/**
 * A request held back until an access token is fetched: what to send, where, and to whom the
 * answer (parsed as clazz) goes.
 */
public class QuaririaPluginRequestSendModel<T> {
    private Class<T> clazz;
    private QuaririaDisposeDataListener listener;
    private QuaririaPluginBaseRequest request;
    private String url;

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public QuaririaDisposeDataListener getListener() {
        return listener;
    }

    public void setListener(QuaririaDisposeDataListener listener) {
        this.listener = listener;
    }

    public QuaririaPluginBaseRequest getRequest() {
        return request;
    }

    public void setRequest(QuaririaPluginBaseRequest request) {
        this.request = request;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
