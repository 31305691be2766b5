package com.quariria.dk.skb;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import com.quariria.dk.R;
import jp.co.melneren.skcsdk.SkcLinkManager;
import jp.co.melneren.skcsdk.entity.GetSubscribeInfoEntity;

/**
 * The key-box (SKB) entry of the vehicle select: sets up the key-service client and, for a
 * vehicle, fetches its licence and starts the link to its key box.
 */
public final class SKBManager {
    private static final String TAG = "SKBManager";
    private static final String SUCCESS = "011000";

    private SKBManager() {
    }

    private static SkcLinkManager manager() {
        return SkcLinkManager.getInstance(Utils.getApp());
    }

    public static void init() {
        Context context = Utils.getApp();
        manager().setAppKeyAndSecretKey(context.getString(R.string.skb_app_key), context.getString(R.string.skb_secret_key));
    }

    /**
     * Vehicle id of the VIN, then its first appointment's authId, a token and the licence that the
     * key box is linked with.
     */
    public static void enterCarKey(String vin) {
        init();
        SkcLinkManager m = manager();
        m.getBindVehicleId(vin, vehicle -> {
            if (!ok(vehicle)) {
                return;
            }
            m.getSubscribeInfo(vehicle.get("vehicleId"), subscribe -> {
                if (!ok(subscribe)) {
                    return;
                }
                GetSubscribeInfoEntity.TimeBean[] times = new Gson().fromJson(subscribe.get("timeList"), GetSubscribeInfoEntity.TimeBean[].class);
                if (times == null || times.length == 0) {
                    Log.w(TAG, "no appointment for " + vin);
                    return;
                }
                String authId = times[0].getAuthId();
                m.getToken(token -> m.getLicense(token, authId, license -> {
                    if (ok(license)) {
                        m.skbDeviceConnect(token, authId, result -> Log.d(TAG, "link " + vin + ": " + result));
                    }
                }));
            });
        });
    }

    private static boolean ok(HashMap<String, String> result) {
        Log.d(TAG, "result " + result);
        return SUCCESS.equals(result.get("code"));
    }
}
