/*
 * Splits contacts into a family list and a friend list, both of FriendBean. Either may be null
 * when unset, so a caller merging them into one view checks each first.
 */
package com.quariria.dk.http.response.friends;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendListData implements Serializable {
    private ArrayList<FriendBean> familyList;
    private ArrayList<FriendBean> friendList;

    public ArrayList<FriendBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(ArrayList<FriendBean> familyList) {
        this.familyList = familyList;
    }

    public ArrayList<FriendBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(ArrayList<FriendBean> friendList) {
        this.friendList = friendList;
    }
}
