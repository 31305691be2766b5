package com.quariria.key.components.implementation.http.response.bean;

/**
 * One issued key: its vehicle (ecuId), id, type (OWNER, LUK or other) and validity.
 */
public class KeyInfoBean {

    public String ecuId;

    public String keyInfoId;

    public String keyType;

    public LukInfo lukInfo;

    /**
     * Validity of the key, epoch milliseconds.
     */
    public static class LukInfo {
        public long startDate;

        public long expirationDate;
    }
}
