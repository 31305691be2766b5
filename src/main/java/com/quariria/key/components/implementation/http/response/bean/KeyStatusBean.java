package com.quariria.key.components.implementation.http.response.bean;

/**
 * The state of a key on the service (0 is valid).
 */
public class KeyStatusBean {

    private int keyState;

    public int getKeyState() {
        return keyState;
    }
}
