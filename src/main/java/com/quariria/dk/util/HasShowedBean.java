/*
 * Maps a string key to an AuthInfoIdKeyBean show count. The map is null until set, so lookups need
 * a check first.
 */
package com.quariria.dk.util;

import java.util.HashMap;

public class HasShowedBean {
    private HashMap<String, AuthInfoIdKeyBean> authInfoIdKeyList;

    public HashMap<String, AuthInfoIdKeyBean> getAuthInfoIdKeyList() {
        return authInfoIdKeyList;
    }

    public void setAuthInfoIdKeyList(HashMap<String, AuthInfoIdKeyBean> authInfoIdKeyList) {
        this.authInfoIdKeyList = authInfoIdKeyList;
    }
}
