package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaChangeFamilyToFriendRequest extends QuaririaPluginBaseRequest {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
