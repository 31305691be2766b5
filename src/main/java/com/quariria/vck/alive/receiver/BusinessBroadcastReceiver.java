/*
 * Handles business broadcasts according to an integer actionType extra, and ignores all of them
 * while the keep-alive monitor flag is off. Connect and disconnect requests go by reflection to a
 * helper class looked up by name at runtime. Log requests go by reflection to a logging class.
 * When a class or method cannot be reached, the failure is logged and the request is otherwise
 * dropped. If the helper does not reconnect by itself, the found vehicle is handed to
 * onVehicleFind, which does nothing here.
 */
package com.quariria.vck.alive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import util.DebugLog;

import keepalive.KeepAlivePrefs;

import java.lang.reflect.Method;

/**
 * Handles vehicle business broadcasts:
 * <p>
 * 1. After the vehicle is found by scanning, try to reconnect
 * 2. Disconnect
 * 3. Alive-process log messages
 */

public class BusinessBroadcastReceiver extends BroadcastReceiver {

    public static final String KEY_ACTION_TYPE              = "actionType";
    public static final int    ACTION_TYPE_CONNECT          = 1;
    public static final int    ACTION_TYPE_DISCONNECT       = 2;
    /**
     *可以在这里记录某些log以帮助分析问题
     */

    public static final int ACTION_TYPE_ALIVE_LOG = 1024 >> 5;

    public static final String ACTION_VEHICLE_BUSINESS = "com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!KeepAlivePrefs.getInstance(context).isEnableMonitor()) {
            return;
        }

        // A missing actionType extra defaults to -1, which matches none of the three types, so the
        // broadcast is ignored.
        if (ACTION_TYPE_CONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {

            DebugLog.debug(getClass(), "on scan find car ！！！！");

            String connectVIN = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            // A false result covers both a refusal by the helper and any reflection failure. In
            // either case onVehicleFind runs with the application context.
            if (!canReconnectSelf(context, connectVIN)) {
                onVehicleFind(context.getApplicationContext(), connectVIN);
            }

        } else if (ACTION_TYPE_DISCONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {

            DebugLog.debug(getClass(), "on scan find car ！！！！");

            String connectVIN = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            this.disconnectSelf(context, connectVIN);

        } else if (ACTION_TYPE_ALIVE_LOG == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            // The level defaults to 3, which invokeAliveLog maps to the debug method.
            int alive_action_log_level = intent.getIntExtra("alive_action_log_level", 3);
            String alive_action_log_tag = intent.getStringExtra("alive_action_log_tag");
            String alive_action_log_msg = intent.getStringExtra("alive_action_log_msg");
            DebugLog.debug(getClass(), alive_action_log_tag + ":" + alive_action_log_msg);
            invokeAliveLog(alive_action_log_level, alive_action_log_tag, alive_action_log_msg);

        }

    }

    private boolean canReconnectSelf(Context context, String vehicleId) {
        boolean result = false;
        try {
            //反射
            Class<?> mAliveToConnectHelper = Class.forName("com.quariria.key.alive.AliveToConnectHelper");

            Method mTryToConnect = mAliveToConnectHelper.getDeclaredMethod("tryToConnect",
                    new Class<?>[]{Context.class, String.class});

            // The class object is passed as the receiver, which Method.invoke ignores only for
            // static methods. Any return value that is not a Boolean leaves the result false.
            Object obj = mTryToConnect.invoke(mAliveToConnectHelper, new Object[]{context, vehicleId});
            if (obj instanceof Boolean) {
                result = (Boolean) obj;
            }
        } catch (Exception e) {
            DebugLog.info(this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }

        return result;
    }

    private void disconnectSelf(Context context, String vehicleId) {
        try {
            //反射
            Class<?> mAliveToConnectHelper = Class.forName("com.quariria.key.alive.AliveToConnectHelper");

            Method mTryToDisConnect = mAliveToConnectHelper.getDeclaredMethod("tryToDisConnect",
                    new Class<?>[]{Context.class, String.class});

            mTryToDisConnect.invoke(mAliveToConnectHelper, new Object[]{context, vehicleId});

        } catch (Exception e) {
            DebugLog.info(this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }

    }

    private void invokeAliveLog(int level, String tag, String message) {

        String alive_tag = "Alive-Process: " + tag;
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        //4 为 info，6 为 error，其余为 debug
        String methodName = "d";
        if (level == 4) {
            methodName = "i";
        } else if (level == 6) {
            methodName = "e";
        }
        try {
            //反射
            Class<?> mLogUtils = Class.forName("com.quariria.key.components.implementation.log.LogUtils");

            // getDeclaredMethod finds only a method declared on that class itself that takes an
            // Object and a String. setAccessible lets a non-public one be called.
            Method mLogMethod = mLogUtils.getDeclaredMethod(methodName,
                                                            new Class<?>[]{Object.class, String.class});

            mLogMethod.setAccessible(true);

            mLogMethod.invoke(mLogUtils, new Object[]{alive_tag, message});

        } catch (Exception e) {
            // Falls back to the platform error log, recording the exception rather than the
            // original message.
            Log.e(alive_tag, "Exception throw in `BusinessBroadcastReceiver.java`:" + e.toString());
        }
    }

    public void onVehicleFind(Context context, String vehicleId) {
        //子类可覆盖此方法，在无法自行重连时处理发现的车辆
    }
}
