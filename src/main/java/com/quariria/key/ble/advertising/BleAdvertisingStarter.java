/*
 * Runs one shared, non-connectable BLE advertisement and tells waiting observers whether it
 * started. requestStart either answers at once when advertising is already on, or registers the
 * observer. If no start is in progress, it also loads the vehicle's connect config and calls
 * attempt. attempt builds the settings and data and hands them to the platform advertiser.
 * advertiseCallback then moves the state to STARTED or STOPPED and notifies the registered
 * observers with 0 or an error code; an internal platform error goes through callRetry before
 * failure is reported.
 */
package com.quariria.key.ble.advertising;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.quariria.key.ble.retry.RetryHelper;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.VehicleConnectConfig;
import com.quariria.key.exception.QuaririaException;

import java.util.Observer;

/**
 * Ble advertising started run.(扫描状态：打开BLE的广播)
 * 获取是否广播打开成功
 */
public final class BleAdvertisingStarter extends RetryHelper {
    // 广播的数据
    private byte[] advertisingData = new byte[0];

    // 单例
    private static BleAdvertisingStarter instance = new BleAdvertisingStarter();

    /**
     * STOPPED lets a new request call attempt, STARTING makes requests only wait as observers, and
     * STARTED answers requests at once with 0.
     */
    enum AdvertiseState {
        STOPPED,
        STARTING,
        STARTED
    }

    // 广播的状态
    private AdvertiseState state = AdvertiseState.STOPPED;

    // VehicleConnectConfig连接配置
    private VehicleConnectConfig config;

    /**
     * Private, so the eagerly created instance is the only one.
     */
    private BleAdvertisingStarter() {
    }

    /**
     * The single instance
     *
     * @return 单例BleAdvertisingStarter
     */
    public static BleAdvertisingStarter getInstance() {
        return instance;
    }

    @Override
    public int maxRetries() {
        return 2;
    }

    /**
     * 当广播类型为3时，发送随机数到车端需要携带广播数据
     */
    byte[] getAdvertisingData() {
        // Starts as an empty array; attempt adds these bytes as manufacturer data only for
        // advertising type 3, and the business class writes the same bytes to the vehicle.
        return advertisingData;
    }

    /**
     * Request to start advertising(扫描模式，请求打开BLE广播)
     * 获取广播是否启动成功
     *
     * @param observer  观察者
     * @param vehicleId 请求打开广播的的车辆ID
     */
    void requestStart(Observer observer, String vehicleId) {
        // Answers directly with 0 without adding the observer, so the result is delivered before
        // requestStart returns.
        if (state == AdvertiseState.STARTED) {
            LogUtils.v("BleAdvertisingStarter",  "广播已经开启，直接返回。。。");
            // 广播已经打开，直接通知观察者
            observer.update(this, 0);
            return;
        }

        // 否则，观察者注册自身
        addObserver(observer);

        // The observer was added above, so it receives the notification of the start already in
        // flight. For example, two callers during STARTING are both notified once by
        // onStartSuccess.
        if (state == AdvertiseState.STARTING) {
            LogUtils.v("BleAdvertisingStarter",  "广播正在开启中。。。");
            // 广播正在开启，等待开启结果
            return;
        }

        // 确认广播类型
        config = ((VehicleConnector)VehicleConnectManager.getInstance().getOrCreate(vehicleId)).getVehicleProperty(vehicleId).getConnectConfig();

        //set state is STARTING
        state = AdvertiseState.STARTING;
        // The config is read only by the request that begins a start, so during STARTING or
        // STARTED the first caller's vehicle config stays in effect for attempt and stop.
        LogUtils.d("BleAdvertisingStarter",  "running advertising");
        cancelRetry();
        attempt();
    }

    /**
     * One callback instance is passed to both startAdvertising and stopAdvertising; the platform
     * identifies the advertisement to stop by this object.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        /**
         * Callback when advertising has been started successfully.
         *
         * @param settingsInEffect The actual settings used for advertising, which may be slightly
         *                         different from the ones requested.
         */
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            LogUtils.d("BleAdvertisingStarter",   "startAdvertise().onStartSuccess()");
            // Send to the observer of callbackUpdate
            // send the state is STARTED
            state = AdvertiseState.STARTED;
            // setChanged must come before notifyObservers, otherwise java.util.Observable sends
            // nothing.
            setChanged();
            notifyObservers(0);
        }

        /**
         * Callback when advertising could not be started.
         *
         * @param errorCode Error code (see {@link AdvertiseCallback} for details.)
         */
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            LogUtils.d("BleAdvertisingStarter",   "startAdvertise().onStartFailure(): errorCode:" + errorCode);
            QuaririaException exception;
            // Each branch sets the state before notifying, so an observer that calls requestStart
            // from its update sees STARTED or STOPPED rather than STARTING.
            switch (errorCode) {
                // The platform reporting an advertisement that is already running is treated as
                // success.
                case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                    // 成功了
                    state = AdvertiseState.STARTED;
                    setChanged();
                    notifyObservers(0);
                    break;
                // Only the error code 3000 reaches observers; the message stays in this exception.
                case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                    exception = new QuaririaException(3000,"广播数据内容太多");
                    state = AdvertiseState.STOPPED;
                    setChanged();
                    notifyObservers(exception.getErrorCode());
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                    exception = new QuaririaException(6002);
                    state = AdvertiseState.STOPPED;
                    setChanged();
                    notifyObservers(exception.getErrorCode());
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                    // When callRetry(300) returns true, another attempt follows, so the state
                    // stays STARTING and observers keep waiting. Once it returns false, the
                    // failure is reported with 6002.
                    if (callRetry(300)) {
                        LogUtils.d("BleAdvertisingStarter",   "开启广播失败，重试一次");
                    } else {
                        LogUtils.d("BleAdvertisingStarter",   "开启广播失败，返回结果");
                        exception = new QuaririaException(6002);
                        state = AdvertiseState.STOPPED;
                        setChanged();
                        notifyObservers(exception.getErrorCode());
                    }
                    break;
                // Shares code 3000 with the data-too-large case.
                case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    exception = new QuaririaException(3000,"广播数据内容太多");
                    state = AdvertiseState.STOPPED;
                    setChanged();
                    notifyObservers(exception.getErrorCode());
                    break;
                // Any other platform code becomes 6002.
                default:
                    exception = new QuaririaException(6002);
                    state = AdvertiseState.STOPPED;
                    setChanged();
                    notifyObservers(exception.getErrorCode());
                    break;
            }
        }
    };

    /**
     * 开启广播，通过observable返回广播开启结果
     */
    @Override
    public void attempt() {
        LogUtils.d("BleAdvertisingStarter",   "startAdvertise()");
        // A missing adapter or advertiser fails at once with 6002, without going through
        // callRetry.
        BluetoothAdapter adapter = BleGattWriter.getInstance().getBluetoothAdapter();
        QuaririaException exception;
        if (null == adapter) {
            exception = new QuaririaException(6002);
            //set state is STOPPED
            state = AdvertiseState.STOPPED;
            setChanged();
            notifyObservers(exception.getErrorCode());
            return;
        }
        BluetoothLeAdvertiser bleAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (null == bleAdvertiser) {
            LogUtils.d("BleAdvertisingStarter",   "startAdvertise()  (null == bleAdvertiser)... ");
            exception = new QuaririaException(6002);
            //set state is STOPPED
            state = AdvertiseState.STOPPED;
            setChanged();
            notifyObservers(exception.getErrorCode());
            return;
        }

        AdvertiseSettings.Builder asbuilder = new AdvertiseSettings.Builder();
        // Low-latency mode with high transmit power. Timeout 0 keeps advertising until it is
        // stopped, and non-connectable means peers can only receive the packet.
        asbuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        asbuilder.setConnectable(false);
        asbuilder.setTimeout(0);
        asbuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        AdvertiseSettings mAdvertisingSettings = asbuilder.build();
        AdvertiseData.Builder adBuilder = new AdvertiseData.Builder();
        // Only type 3 puts advertisingData into the packet, under manufacturer id 69; other types
        // advertise without any payload, and the device name is always left out.
        if (config.getBleAdvertisingType() == 3) {
            adBuilder.addManufacturerData(69, advertisingData);
        }
        adBuilder.setIncludeDeviceName(false);
        bleAdvertiser.startAdvertising(mAdvertisingSettings, adBuilder.build(), advertiseCallback);
    }

    // 关闭广播(扫描模式，主动关闭BLE广播)
    public void stop() {
        //set stop
        state = AdvertiseState.STOPPED;
        // Observers still waiting are dropped without a result, so their callbacks never fire for
        // this start.
        release();
        deleteObservers();
        // The platform advertiser is stopped only when a config has been loaded and its
        // advertising type is not 1.
        if (config != null && config.getBleAdvertisingType() != 1) {
            BluetoothAdapter adapter = BleGattWriter.getInstance().getBluetoothAdapter();
            if (null == adapter) {
                return;
            }
            BluetoothLeAdvertiser bleAdvertiser = adapter.getBluetoothLeAdvertiser();
            if (null == bleAdvertiser) {
                return;
            }
            LogUtils.d("BleAdvertisingStarter",   "BleAdvertisingStarter ----stopAdvertise");
            bleAdvertiser.stopAdvertising(advertiseCallback);
        }
    }

}
