package com.quariria.dk.activity.friend.info;

public class DKApplyFriendInfoActivity {
}
