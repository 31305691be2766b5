/*
 * Response wrapper holding a FriendInfoBean payload; data is public, so callers may assign it
 * directly as well as through setData.
 */
package com.quariria.dk.http.response.friends;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/*
*get friend info by id response
* */
public class FriendInfoResponse extends QuaririaBaseResponse {
    public FriendInfoBean data;

    public FriendInfoBean getData() {
        return data;
    }

    public void setData(FriendInfoBean data) {
        this.data = data;
    }
}
