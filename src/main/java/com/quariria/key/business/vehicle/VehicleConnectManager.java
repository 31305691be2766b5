/*
 * Holds one VehicleConnector per vehicle id in the inherited KeyedInstanceCache, and create()
 * makes a new one on first lookup. Bulk methods loop over all cached connectors. The class also
 * owns the keep-alive timer and the battery-change receiver, starting or stopping them by how many
 * connectors report isConnected. refreshConnection and unregisterBatteryReceiver act on the
 * connected count at the moment they are called.
 */
package com.quariria.key.business.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quariria.key.alive.KeepAliveTimer;
import com.quariria.key.ble.BleBroadcastReceiverManager;
import com.quariria.key.ble.advertising.BleAdvertisingStarter;
import com.quariria.key.ble.receiver.ConnectionReceiver;
import com.quariria.key.business.LocalKeyCleaner;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.lazy.KeyedInstanceCache;

import java.util.Map;
import java.util.Set;

/**
 * 车辆连接管理器，统一管理所有连通车辆的对象
 */
public class VehicleConnectManager extends KeyedInstanceCache<VehicleConnector> {

    /**
     * Keep-alive timer, started while at least one vehicle is connected and stopped by
     * refreshConnection when none is.
     */
    private KeepAliveTimer aliveService = new KeepAliveTimer();

    /**
     * Receiver registered for ACTION_BATTERY_CHANGED by registerBatteryReceiver.
     */
    private ConnectionReceiver batteryReceiver = new ConnectionReceiver();

    private static volatile VehicleConnectManager instance;

    private VehicleConnectManager() {

    }

    /**
     * The connector of the vehicle, created on first use.
     */
    public final VehicleConnector getConnector(String vehicleId) {
        // Same as getOrCreate: it returns the cached connector or creates and caches a new one.
        return getOrCreate(vehicleId);
    }

    public static VehicleConnectManager getInstance() {
        if (instance == null) {
            synchronized (VehicleConnectManager.class) {
                if (instance == null) {
                    instance = new VehicleConnectManager();

                }
            }
        }
        return instance;
    }

    /**
     * 断开所有连接
     */
    public final void disconnectAll() {
        Set<Map.Entry<String, VehicleConnector>> caches = getCache().entrySet();
        for (Map.Entry<String, VehicleConnector> entry : caches) {
            VehicleConnector vehicleConnector = entry.getValue();
            if (vehicleConnector instanceof VehicleConnector) {
                vehicleConnector.disconnectVehicle(vehicleConnector.getVehicleId());
            }
        }
        // After every connector is disconnected, local keys are cleared and the stored SDK login
        // token is set to empty; a failure while saving is only logged.
        LocalKeyCleaner.clearAllKeys();
        try {
            AccountCache.getInstance().load(AppCache.getInstance().getContext()).setSdkLoginToken("").onSave(AppCache.getInstance().getContext());
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }

    public final void updateAllVehicles(boolean needAllWarning, String oldVin) {
        Set<Map.Entry<String, VehicleConnector>> caches = getCache().entrySet();
        for (Map.Entry<String, VehicleConnector> entry : caches) {
            VehicleConnector vehicleConnector = entry.getValue();
            if (vehicleConnector instanceof VehicleConnector) {
                // Each connector gets the same needAllWarning and oldVin values.
                vehicleConnector.scheduleAuthCheck(needAllWarning, oldVin);
            }
        }
    }

    //刷新所有车的连接状态
    public final void reportAllConnectState() {
        Set<Map.Entry<String, VehicleConnector>> caches = getCache().entrySet();
        for (Map.Entry<String, VehicleConnector> entry : caches) {
            VehicleConnector vehicleConnector = entry.getValue();
            if (vehicleConnector instanceof VehicleConnector) {
                // Calls the static resetConnectStatus once for each cached vehicle id.
                VehicleConnector.resetConnectStatus(vehicleConnector.getVehicleId());
            }
        }
    }

    /**
     * Counts cached connectors whose isConnected is true.
     */
    private int countConnected() {
        int count = 0;
        Set<Map.Entry<String, VehicleConnector>> caches = getCache().entrySet();
        for (Map.Entry<String, VehicleConnector> entry : caches) {
            VehicleConnector vehicleConnector = entry.getValue();
            if ((vehicleConnector instanceof VehicleConnector) && vehicleConnector.isConnected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 刷新连接状态,检查keep alive定时器
     */
    public final void refreshConnection() {

        LogUtils.i("VehicleConnectManager", "connected vehicle count：" + countConnected());
        // With no vehicle connected, it unregisters the pair and Bluetooth-switch receivers and
        // stops advertising and the timer; otherwise it starts the timer with the app context.
        if (countConnected() == 0) {

            BleBroadcastReceiverManager.getInstance().unregisterPairReceiver();
            BleBroadcastReceiverManager.getInstance().unregisterBleSwitchReceiver();

            BleAdvertisingStarter.getInstance().stop();
            //停止service的alive计时器
            aliveService.stop();
        } else {
            //start keep ALive
            aliveService.start(AppCache.getInstance().getContext() != null ?
                    AppCache.getInstance().getContext() : AppCache.getInstance().getContext());
        }

    }

    public final void registerBatteryReceiver() {
        if (batteryReceiver == null) {
            batteryReceiver = new ConnectionReceiver();
        }
        // isRegistered stops a second registration; without a context from BleGattWriter, nothing
        // is registered.
        if (!batteryReceiver.isRegistered()) {
            Context context = BleGattWriter.getInstance().getContext();
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                intentFilter.setPriority(1000);
                // Registered on the application context with RECEIVER_EXPORTED and priority 1000.
                context.getApplicationContext().registerReceiver(batteryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
        }
    }

    public final void unregisterBatteryReceiver() {
        // Acts only when no vehicle is connected; resetRegistered runs first so a later
        // registerBatteryReceiver can register again.
        if (countConnected() <= 0) {
            if (batteryReceiver != null) {
                Context context = BleGattWriter.getInstance().getContext();
                if (context != null && batteryReceiver.isRegistered()) {
                    batteryReceiver.resetRegistered();
                    context.unregisterReceiver(batteryReceiver);
                }
            }
        }
    }

    @Override
    public final VehicleConnector create() {
        return new VehicleConnector();
    }
}
