package com.quariria.dk.activity.share;

/**
 * Title and status filter for one tab, fixed at construction.
 */
public class TabBean {
    private String title;

    private Integer keyStatus;




    public TabBean(String title, Integer keyStatus) {
        this.title = title;
        this.keyStatus = keyStatus;
    }

    public String getTitle() {
        return title;
    }

    public Integer getKeyStatus() {
        return keyStatus;
    }

}
