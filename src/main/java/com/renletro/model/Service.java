package com.renletro.model;

/**
 * A service that a Holder value belongs to, named by its id.
 */
public class Service {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
