/*
 * Routes boot and keep-alive broadcasts to AliveKeeper, and does nothing unless the keep-alive
 * monitor flag is on. Boot and reboot actions start the service with a restart action and an empty
 * vehicle identifier. Connection, Bluetooth, heartbeat and disconnect actions only refresh a
 * service that is already running. A connect-success action starts the service, but only when it
 * carries a vehicle identifier. Actions not listed are ignored.
 */
package com.quariria.vck.alive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.vck.alive.AliveKeeper;

import util.DebugLog;

import keepalive.KeepAlivePrefs;

/**
 * 接收开机广播及保活相关广播，按需重启、启动或更新保活服务
 */

public class BootBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning on an empty action also keeps null out of the string switch below, which would
        // throw on null.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        DebugLog.debug(BootBroadcastReceiver.class,
                        "onReceive action: " + intent.getAction());
        //未开启保活时不处理
        if (KeepAlivePrefs.getInstance(context).isEnableMonitor()) {

            String action = intent.getAction();
            switch (action) {
                //开关机广播
                case Intent.ACTION_BOOT_COMPLETED:          //系统开机
                case "android.intent.action.QUICKBOOT_POWERON":       //系统快速开机
                case "com.htc.intent.action.QUICKBOOT_POWERON": // HTC开机启动
                case "com.oem.intent.action.BOOT_COMPLETED":        //system 广播
                case Intent.ACTION_REBOOT:                  //系统重启
                    restartService(context);
                    break;

                //数据传输过来的广播
                case "com.quariria.vck.alive.service.USER_PRESENT":
                case "com.quariria.vck.alive.service.ACTION_START_CONNECT":
                case "com.quariria.vck.alive.service.ACTION_CONNECT_FAILED":
                case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF":
                case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN":
                case "com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT":
                case "com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO":
                case "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL":
                    // Forwards the received action itself as the service action, together with
                    // whatever vehicle identifier extra it carries, possibly null.
                    updateService(context, intent);
                    break;
                case "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS":
                    // Connect success is the only business action that can start a service that is
                    // not running.
                    startService(context, intent);
                    break;
            }

        }

    }

    private void restartService(Context context) {
        // Uses an empty vehicle identifier, as boot actions are handled without reading any
        // extras.
        AliveKeeper.startMainService(context, "com.quariria.vck.alive.service.RESTART_BY_SYSTEM", "");
    }

    private void startService(Context context, Intent intent) {
        String connectVIN = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");

        if (TextUtils.isEmpty(connectVIN)) {
            DebugLog.warn(this, "don't have  vehicleId, can't start service");
            return;
        }

        AliveKeeper.startMainService(context, "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", connectVIN);
    }

    private void updateService(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        AliveKeeper.updateMainService(context, action, vin);
    }

}
