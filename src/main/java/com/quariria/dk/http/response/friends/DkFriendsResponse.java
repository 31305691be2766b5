/*
 * Response wrapper carrying a FriendListData payload in a private data field on top of the
 * inherited QuaririaBaseResponse fields; data is null until assigned.
 */
package com.quariria.dk.http.response.friends;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 获取共享列表
 *
 */

public class DkFriendsResponse extends QuaririaBaseResponse {
    private FriendListData data;

    public FriendListData getData() {
        return data;
    }

    public void setData(FriendListData data) {
        this.data = data;
    }
}
