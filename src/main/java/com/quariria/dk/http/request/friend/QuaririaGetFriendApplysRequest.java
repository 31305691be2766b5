package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * 获取分享申请
 */
public class QuaririaGetFriendApplysRequest extends QuaririaPluginBaseRequest {

}
