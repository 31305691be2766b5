/*
 * Handles one broadcast action, and its KEY extra picks the branch. Login stores the user id in
 * VehicleLiveData and the ticket in the access-token business, logout calls HomeUtils.clearData,
 * and any other key does nothing.
 */
package com.quariria.dk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.module.communication.ipc.consts.DKPlugin;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.request.QuaririaPluginAccessTokenBusiness;

/**
 * 接收宿主转发的登录/登出（{@link DKPlugin#ACTION_DK}）：登录时保存用户与换取 accessToken 用的 tokenTicket，登出时清除数据
 */
public class DkLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once, so no state changes.
        if (!DKPlugin.ACTION_DK.equals(intent.getAction())) {
            return;
        }
        String key = intent.getStringExtra(DKPlugin.KEY);
        if (DKPlugin.KEY_LOGIN.equals(key)) {
            Bundle bundle = intent.getBundleExtra(DKPlugin.KEY_LOGIN);
            // A login broadcast without its bundle is dropped, and nothing is stored.
            if (bundle == null) {
                return;
            }
            // Both values may be null if the bundle lacks them; they are passed on unchecked.
            VehicleLiveData.getInstance().setUserId(bundle.getString(DKPlugin.KEY_USERID));
            QuaririaPluginAccessTokenBusiness.getInstance().setTokenTicket(bundle.getString(DKPlugin.KEY_TOKEN));
        } else if (DKPlugin.KEY_LOGOUT.equals(key)) {
            HomeUtils.clearData();
        }
    }
}
