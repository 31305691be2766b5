package com.quariria.key.components.implementation.http.response.bean;

/**
 * The access token of a vehicle and its key, encrypted with the request's random.
 */
public class AccessTokenBean {

    private String token;
    private String encKey;

    public String getToken() {
        return token;
    }

    public String getEncKey() {
        return encKey;
    }
}
