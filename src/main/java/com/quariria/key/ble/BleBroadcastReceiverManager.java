/*
 * Keeps one process-wide pair of Android broadcast receivers and registers or unregisters them on
 * demand: one for Bluetooth adapter state changes, one for bond-state changes and pairing
 * requests. Each receiver's own registered flag guards against double registration and against
 * unregistering a receiver that was never registered, so every register and unregister path reads
 * and writes that flag. The two receivers get their context from different sources, AppCache for
 * the adapter receiver and BleGattWriter for the pairing receiver. Both register on the
 * application context.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.quariria.key.ble.receiver.BluetoothDeviceReceiver;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.implementation.log.LogUtils;

public class BleBroadcastReceiverManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BleBroadcastReceiverManager instance;
    /**
     * Created eagerly here and recreated by the register method if it is ever found null.
     */
    private com.quariria.key.ble.receiver.BluetoothStateReceiver switchReceiver = new com.quariria.key.ble.receiver.BluetoothStateReceiver();
    private BluetoothDeviceReceiver pairReceiver = new BluetoothDeviceReceiver();

    private BleBroadcastReceiverManager() {
    }

    /**
     * 获取单例
     */
    public static BleBroadcastReceiverManager getInstance() {
        if (instance == null) {
            synchronized (BleBroadcastReceiverManager.class) {
                if (instance == null) {
                    instance = new BleBroadcastReceiverManager();
                }
            }
        }
        return instance;
    }

    // #################################################################
    // ####
    // #### 蓝牙状态广播接收器
    // ####
    // #################################################################
    /**
     * 注册系统蓝牙状态监听
     */
    public final void registerBleSwitchReceiver() {
        if (switchReceiver == null) {
            switchReceiver = new com.quariria.key.ble.receiver.BluetoothStateReceiver();
        }
        // Returning here makes repeated calls harmless; the receiver's flag, not the framework,
        // records whether it is registered.
        if (switchReceiver.isRegistered()) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The priority orders this receiver among other receivers for ordered broadcasts.
        intentFilter.setPriority(1000);
        LogUtils.d("BleBroadcastReceiverManager", "registerBleSwitchReceiver");
        try {
            Context context = AppCache.getInstance().getContext();
            // With no cached context nothing is registered and the flag stays false, so a later
            // call can try again.
            if (context != null) {
                switchReceiver.setRegistered(true);
                context.getApplicationContext().registerReceiver(switchReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal.
            LogUtils.e("BleBroadcastReceiverManager", "catch error when register BleSwitchReceiver : " + e.getCause());
        }
    }

    public final void unregisterBleSwitchReceiver() {
        try {
            if (switchReceiver != null && switchReceiver.isRegistered()) {
                Context context = AppCache.getInstance().getContext();
                // The flag is cleared only after unregisterReceiver returns, so a null context or
                // a thrown exception leaves it set.
                if (context != null) {
                    context.getApplicationContext().unregisterReceiver(switchReceiver);
                    LogUtils.i("BleBroadcastReceiverManager", "unregister ble switch receiver。");
                    switchReceiver.setRegistered(false);
                }
            }
        } catch (Exception e) {
            LogUtils.e("BleBroadcastReceiverManager", "catch error when unregister BleSwitchReceiver : " + e.getCause());
        }
    }

    // #################################################################
    // ####
    // #### 配对广播接收器
    // ####
    // #################################################################
    /**
     * 注册系统配对状态监听
     */
    public final void registerPairReceiver() {
        LogUtils.d("BleBroadcastReceiverManager", "register pair receiver");
        if (pairReceiver == null) {
            pairReceiver = new BluetoothDeviceReceiver();
        }
        if (pairReceiver.isRegistered()) {
            return;
        }
        // This receiver takes its context from BleGattWriter rather than AppCache; if that writer
        // has no context, nothing is registered and the flag stays false.
        Context context = BleGattWriter.getInstance().getContext();
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            filter.setPriority(1000);
            pairReceiver.setRegistered(true);
            context.getApplicationContext().registerReceiver(pairReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * 取消注册系统配对状态监听
     */
    public final void unregisterPairReceiver() {
        if (pairReceiver == null) {
            return;
        }
        Context context = BleGattWriter.getInstance().getContext();
        // Here the flag is cleared before the unregister call, and exceptions from that call
        // propagate to the caller.
        if (context != null && pairReceiver.isRegistered()) {
            LogUtils.d("BleBroadcastReceiverManager", "unregister pair receiver");
            pairReceiver.setRegistered(false);
            context.unregisterReceiver(pairReceiver);
        }
    }

}
