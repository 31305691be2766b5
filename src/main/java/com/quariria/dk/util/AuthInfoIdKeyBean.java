/*
 * Pairs an authInfoId with a long count of times shown. HasShowedBean keeps these in a map keyed
 * by string.
 */
package com.quariria.dk.util;

public class AuthInfoIdKeyBean {
    private String authInfoId;
    private long showedTimes;

    public String getAuthInfoId() {
        return authInfoId;
    }

    public void setAuthInfoId(String authInfoId) {
        this.authInfoId = authInfoId;
    }

    public long getShowedTimes() {
        return showedTimes;
    }

    public void setShowedTimes(long showedTimes) {
        this.showedTimes = showedTimes;
    }
}
