package com.quariria.ares.analytics.model;

/**
 * A record whose body the EncryptCallBack has encrypted: the message id stays readable.
 */
public class EncryptedModel {
    public String msg_id;
    public String data;

    public EncryptedModel(String msg_id, String data) {
        this.msg_id = msg_id;
        this.data = data;
    }
}
