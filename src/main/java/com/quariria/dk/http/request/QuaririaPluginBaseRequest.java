package com.quariria.dk.http.request;

/**
 * Common part of every key-service request. needEncrypt and retryCount steer the sending
 * (token header, retries) and are left out of the JSON body.
 */
public class QuaririaPluginBaseRequest {
    private transient boolean needEncrypt;
    private transient int retryCount;

    public boolean isNeedEncrypt() {
        return needEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
