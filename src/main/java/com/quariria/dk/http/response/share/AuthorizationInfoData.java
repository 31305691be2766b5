/*
 * Wraps an optional authorization: a flag saying whether one exists, and the record itself. The
 * two are set separately, so nothing here ties the flag to whether authorizationInfo is null.
 */
package com.quariria.dk.http.response.share;

import java.io.Serializable;

public class AuthorizationInfoData implements Serializable {
    private boolean hasAuthorizationInfo;
    private AuthorizationInfoBean authorizationInfo;

    public boolean isHasAuthorizationInfo() {
        return hasAuthorizationInfo;
    }

    public void setHasAuthorizationInfo(boolean hasAuthorizationInfo) {
        this.hasAuthorizationInfo = hasAuthorizationInfo;
    }

    public AuthorizationInfoBean getAuthorizationInfo() {
        return authorizationInfo;
    }

    public void setAuthorizationInfo(AuthorizationInfoBean authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
    }
}
