/*
 * Drives one vehicle's BLE digital-key connection from the connect request to a connected session,
 * and handles failures, disconnects and incoming vehicle data. connect or autoConnectVehicle enter
 * doConnect, which checks the property and preconditions and then asks for a local key check. From
 * there connectListener starts the BLE scan and bleConnectCallback starts MCU auth.
 * mcuAuthCallback, connectionIdCallback and calibrateCallback then chain through the connection id
 * and calibration to sending invalid keys, whose callback calls onVehicleConnectSuccess. Failures
 * at each step end in onConnectFail, which may re-enter autoConnectVehicle while ReconnectPolicy
 * still has retries. Many flag reads and writes go through VehicleConnectManager.getOrCreate(id)
 * rather than this, so the state that counts is often the one on the instance the manager holds
 * for that id.
 */
package com.quariria.key.business;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.alive.ReconnectPolicy;
import com.quariria.key.ble.BleBizConnector;
import com.quariria.key.ble.BleBroadcastReceiverManager;
import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.advertising.BleAdvertisingBusiness;
import com.quariria.key.ble.advertising.ResultCallback;
import com.quariria.key.ble.bean.VehicleErrorCode;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.business.AccessTokenBusiness;
import com.quariria.key.business.auth.AesAuthHelper;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.BleCalibrateHelper;
import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.business.sync.KeyBusinessHelper;
import com.quariria.key.business.sync.KeyCallback;
import com.quariria.key.business.vehicle.AwayCarAlarm;
import com.quariria.key.business.vehicle.BatteryChangeBusiness;
import com.quariria.key.business.vehicle.ConnectionIdBusiness;
import com.quariria.key.business.vehicle.VehicleCache;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.callback.GetCalibrateCallback;
import com.quariria.key.callback.QuaririaSetProfileListener;
import com.quariria.key.compat.stone.business.ble.check.BleConditionChecker;
import com.quariria.key.compat.stone.business.listener.CommandCallback;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.analytics.model.VehicleModelStore;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.http.enums.NotificationOperationType;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.ConfigJsonManager;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.VehicleInfoConvertor;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.global.ConnectGlobalDelegate;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VehicleConnector {

    private static final String TAG = "VehicleConnector";

    private String keyInfoId;
    private String vehicleId;
    /**
     * connected is set by onVehicleConnectSuccess and cleared by onConnectFail, resetConnectStatus
     * and onVehicleDisConnected. connecting stays true from doConnect until success, failure or
     * disconnect, and doConnect returns 3001 while it is set.
     */
    private boolean connected = false;
    private boolean connecting = false;
    /**
     * While true, autoConnectVehicle refuses to reconnect. It is set true by disconnectVehicle and
     * by the key status check, and set false by connect, doConnect and passive disconnects.
     */
    private boolean forceDisconnect = false;
    /**
     * isInCar and igOn come from vehicle status data and are reset on every connect attempt and
     * disconnect. While either is true, a passive disconnect does not use up a reconnect retry.
     */
    private boolean isInCar = false;
    private boolean igOn = false;
    private boolean reconnecting = false;
    /**
     * When true, onConnectFail skips its reconnect branch and onVehicleDisConnected tells
     * keep-alive the disconnect is manual.
     */
    private boolean disconnectRequested;
    /**
     * True during ReconnectPolicy-driven reconnects. It holds back the immediate
     * onFailToConnectVehicle in onConnectFail, skips the online key check in doConnect, and gates
     * the retry decrement in onVehicleDisConnected.
     */
    private final AtomicBoolean autoConnect = new AtomicBoolean(false);
    /**
     * While true, autoConnectVehicle returns at once.
     */
    private boolean bleOtaMode;
    /**
     * Set by connect and autoConnectVehicle, or loaded lazily by getVehicleProperty.
     * onVehicleDisConnected prefers its id over the vehicleId field.
     */
    private QuaririaVehicleProperty vehicleProperty;
    //Waits before reporting an MCU auth failure
    InitWaitThread reconnectTimer;
    /**
     * Advertising helper started by bleConnectCallback.onStart and exposed through
     * getGattConnector.
     */
    private final BleAdvertisingBusiness gattConnector = new BleAdvertisingBusiness();
    private long lastConnectTime;

    /**
     * Starts at construction time and is reset when doConnect begins an attempt. doConnect treats
     * a connecting flag older than 30000 ms as stale.
     */
    private long connectStartTime = System.currentTimeMillis();

    // Result of the local key check
    private final KeyCallback connectListener = new KeyCallback() {
        @Override
        public void onKeyResult(boolean result, String keyInfoId, QuaririaException e) {
            // A found local key has its id stored both in the field and through SPHelper, and BLE
            // setup then runs for the stored property's vehicle id.
            if (result) {
                setKeyInfoId(keyInfoId);
                SPHelper.getIns(AppCache.getInstance().getContext()).setKeyId(keyInfoId);

                QuaririaVehicleProperty localProperty = getVehicleProperty(getVehicleId());
                // The property must be valid before any BLE setup. An invalid one fails with
                // PARAMETER_WRONG, just as doConnect does.
                if (localProperty != null && localProperty.isValid()) {
                    String localVehicleId = localProperty.getVehicleId();

                    BleBizConnector bleBiz = BleListenerRegistry.getInstance().getOrCreate(localVehicleId);
                    // Each attempt gets a fresh session UUID.
                    bleBiz.setSessionId(QuaririaDeviceUtils.generateUUID());

                    // Ble
                    BleBizConnector bleConn = BleListenerRegistry.getInstance().getOrCreate(localVehicleId);
                    Context context = AppCache.getInstance().getContext();
                    LogUtils.d("BleBizConnector", "Ble connect init");
                    // The GATT writer is initialised with the application context and a 1000 ms
                    // interval before the data sender is prepared for the device.
                    BleGattWriter.getInstance().init(context.getApplicationContext());
                    BleGattWriter.getInstance().setInterval(1000L);

                    BleDataSender bleDataSender = BleServiceFactory.getInstance().getOrCreate(localVehicleId);
                    bleDataSender.prepareForDevice(localVehicleId);

                    // Listen to the BLE connection of the callback
                    BleBizConnector bleBizListener = BleListenerRegistry.getInstance().getOrCreate(localVehicleId);
                    // bleConnectCallback is registered before startScan so that events from the
                    // scan's connection reach it.
                    bleBizListener.setConnectCallback(bleConnectCallback);

                    // start BLE
                    BleBizConnector connector = BleListenerRegistry.getInstance().getOrCreate(localVehicleId);
                    connector.startScan(localProperty);
                } else {
                    LogUtils.e("VehicleConnector", "Vehicle information is incomplete，so can't to connect.");
                    onConnectFail(new QuaririaException(QuaririaErrorCode.PARAMETER_WRONG, "Vehicle information is incomplete"));
                }
            } else {
                // A failed local check goes straight to onConnectFail with the check's own
                // exception.
                onConnectFail(e);
            }
        }
    };

    //Monitor BLE broadcast operation, connection, disconnection and other status callbacks
    private final CommandCallback bleConnectCallback = new CommandCallback() {

        @Override
        public void onStart() {
            // Advertising uses this connector's vehicleId field; its outcome is only logged
            // through advertisingCallback.
            gattConnector.start(vehicleId, advertisingCallback);
        }


        @Override
        public void onStartWithTag(BleConnection connection, String vehicleId) {
            // The reported id is adopted only when this connector has none yet. The parameter
            // shadows the vehicleId field for the rest of this method.
            if (TextUtils.isEmpty(getVehicleId())) {
                setVehicleId(vehicleId);
            }
            BleConnection connectHandle = BleListenerRegistry.getDeviceHandle(vehicleId);
            // A missing device handle is only logged, and the method carries on.
            if (connectHandle == null) {
                LogUtils.d (TAG, "getConnectDevice() == null ");
            }

            // A connection whose name contains OTA is reported to the app as failure 7000 and has
            // its connecting flag cleared, without starting auth. Any other connection starts MCU
            // auth.
            if (connection != null && com.quariria.key.util.TextUtils.isNotEmpty(connection.getName()) && connection.getName().contains("OTA")) {
                Log.i(TAG, "OTA Gatt connect success");
                ConnectGlobalDelegate.getInstance().getDispatchListener().onFailToConnectVehicle(getVehicleId(), 7000);
                VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(getVehicleId());
                connector.clearConnecting(false);
            } else {
                LogUtils.i (TAG, "Gatt connect success ,start to BLE auth:" + vehicleId);
                startAuth();
            }
        }

        @Override
        public void onCode(int code) {
            // Every BLE error code is wrapped unchanged into a QuaririaException and routed
            // through onConnectFail, which decides whether to reconnect.
            LogUtils.d(TAG, "onBleConnectFail,errorCode:" + code);
            onConnectFail(new QuaririaException(code));
        }

        @Override
        public void onEvent(String vehicldId, boolean isActiveDisconnent, int gattStatus) {
            LogUtils.d(TAG,"onBleDisconnect(), isActive:"+isActiveDisconnent+", gattStatus:"+gattStatus+", vehicleId:"+vehicldId+", getVehicleId:"+getVehicleId());
            if (TextUtils.isEmpty(getVehicleId())) {
                setVehicleId(vehicldId);
            }
            // Only passive disconnects go through onVehicleDisConnected here; disconnectVehicle
            // reports its own disconnects with force set.
            if (!isActiveDisconnent) {
                onVehicleDisConnected(false, gattStatus);
            }
            // A pending auth-failure timer is told of the disconnect through notifyWait.
            if (reconnectTimer != null) {
                reconnectTimer.notifyWait();
            }
            // Unregister Bond Receiver
            BleBroadcastReceiverManager.getInstance().unregisterPairReceiver();
        }
    };

    private AesAuthHelper.AuthCallback mcuAuthCallback = new AesAuthHelper.AuthCallback() {
        @Override
        public void onSuccess(String vehicleId) {
            String keyId = "";
            DigitalKeyHelper.getInstance();
            String currentVehicleId = getVehicleId();
            QuaririaSecureKey key;
            byte[] keyData;
            // keyId stays empty unless the SDK initialization status is 0 and stored key bytes for
            // the current vehicle exist and parse to a key. With an empty id no install notice is
            // pushed, and the push that does happen has no listener.
            if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0
                    && (keyData = DigitalKeyHelper.readKeyBytes(currentVehicleId)) != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyData);
            } else {
                key = null;
            }
            if (key == null) {
                keyId = "";
            } else {
                keyId = key.getKeyId();
            }
            if (!TextUtils.isEmpty(keyId)) {
                List keyIdList = new ArrayList();
                keyIdList.add(keyId);
                // key Update succeeded to server notification
                SecureKeyService.pushKeyStatus(getVehicleId(), keyIdList, NotificationOperationType.INSTALLINVEHICLE, "success", null);
            }

            // The device handle is looked up with the id passed to onSuccess, while the request
            // uses getVehicleId(). connectionIdCallback continues the chain.
            LogUtils.i (TAG, "start request ConnectionId");
            // after auth success and get connection id from cloud
            ConnectionIdBusiness.getInstance().requestConnectionId(getVehicleId(), BleListenerRegistry.getDeviceHandle(vehicleId), connectionIdCallback);
        }

        @Override
        public void onFailure(int code) {
            LogUtils.i (TAG, "MCU Auth fail ：" + code);
            // refresh Key
            DigitalKeyHelper.getInstance().refreshKey(getVehicleId());

            final QuaririaException error = new QuaririaException(code);
            ErrorReportTask reportTask = new ErrorReportTask(VehicleConnector.this, error);
            // The error is not reported yet. The first failure disconnects BLE and starts an
            // InitWaitThread; when the wait ends, its ErrorReportTask clears reconnectTimer and
            // calls onConnectFail. While that timer is pending, later failures start nothing, so
            // the error reported is the one from the first failure.
            if (reconnectTimer == null) {
                BleBizConnector bleConn = BleListenerRegistry.getInstance().getOrCreate(vehicleId);
                bleConn.disconnect();
                reconnectTimer = new InitWaitThread();
                reconnectTimer.setCallback(reportTask);
                reconnectTimer.start();
            }
        }
    };

    //获取车连接ID回调
    private final ConnectionIdBusiness.ConnectionIdCallback connectionIdCallback = new ConnectionIdBusiness.ConnectionIdCallback() {
        @Override
        public void onConnectionIdResult(int errorCode) {
            // Only CONNECTION_ID_OUT_OF_LIMIT and FAIL_GET_CONNECTION stop the chain: the vehicle
            // is disconnected with force, then the attempt fails with 4007. Any other code,
            // success or not, moves on to calibration.
            if (errorCode == VehicleErrorCode.CONNECTION_ID_OUT_OF_LIMIT || errorCode == VehicleErrorCode.FAIL_GET_CONNECTION) {
                LogUtils.i (TAG, "request connectionId ：" + errorCode);
                disconnectVehicle(getVehicleId());
                QuaririaException e = new QuaririaException();
                e.setErrorCode(4007);
                e.setErrorMsg("Get connect Id fail");
                onConnectFail(e);
            } else {
                LogUtils.i (TAG, "request connection id success ");

                // Car connection ID return success, calibration process
                BleCalibrateHelper calibrator = new BleCalibrateHelper();
                // Calibration uses the cached or stored property for this vehicle;
                // getVehicleProperty falls back to an empty property rather than null.
                calibrator.calibrate(getVehicleProperty(getVehicleId()), calibrateCallback);
            }
        }
    };

    /**
     * A calibrate callback, for generative calibrate process
     */
    private final GetCalibrateCallback calibrateCallback = new GetCalibrateCallback() {
        @Override
        public void onResult(int errorCode) {
            // The result is only logged. Both outcomes go on to send invalid keys, so a failed
            // calibration does not fail the connection.
            if (errorCode == 0) {
                LogUtils.d("Send calibrate data success ");
            } else {
                LogUtils.d(TAG, "send calibrate data fail :" + errorCode);
            }
            // send invalid keys to mcu ,then auth success
            BleConnection connectionHandle = BleListenerRegistry.getDeviceHandle(getVehicleId());
            KeyBusinessHelper.sendInvalidKeys(getVehicleId(), connectionHandle, invalidKeysCallback);
        }
    };

    private final QuaririaSetProfileListener profileListener = new QuaririaSetProfileListener() {
        @Override
        public void onSetProfile(String deviceId, int code){
            // As with calibration, the profile result is only logged before invalid keys are sent.
            // The connection handle comes from deviceId, while the vehicle id is this connector's
            // own.
            if (code == 0) {
                LogUtils.d(TAG, "set profile data success ");
            } else {
                LogUtils.d(TAG, "set profile data fail :" + code);
            }
            BleConnection connectionHandle = BleListenerRegistry.getDeviceHandle(deviceId);
            // Send invalid keys to the vehicle
            KeyBusinessHelper.sendInvalidKeys(getVehicleId(), connectionHandle, invalidKeysCallback);
        }
    };

    /**
     * Handles the result of sending invalid keys to the vehicle
     */
    KeyCallback invalidKeysCallback = new InvalidKeysCallback(VehicleConnector.this);

    //Broadcast status callback
    private final ResultCallback advertisingCallback = new ResultCallback() {
        @Override
        public void onResult(boolean isSuccess) {
            // The advertising outcome is only logged and does not touch any connection state.
            if(isSuccess) {
                LogUtils.i("start advertising success");
            } else {
                LogUtils.i("start advertising fail");
            }
        }

    };


    /**
     * set disconnect state
     * @param disconnectRequested
     */
    public void setDisconnectRequested(boolean disconnectRequested) {
        this.disconnectRequested = disconnectRequested;
    }

    /**
     * get force disconnect state
     */
    public boolean isForceDisconnect() {
        return forceDisconnect;
    }

    /**
     * set force disconnect state
     */
    public void setForceDisconnect(boolean forceDisconnect) {
        LogUtils.i("VehicleConnector", "setForceDisconnect:" + forceDisconnect);
        this.forceDisconnect = forceDisconnect;
    }

    /**
     * get connect state
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * set handle an OTA upgrade task
     */
    public void setBleOtaMode(boolean bleOtaMode) {
        this.bleOtaMode = bleOtaMode;
    }

    /**
     * handle an OTA upgrade task
     */
    public boolean isBleOtaMode() {
        return bleOtaMode;
    }

    /**
     * confirm if it's connecting
     */
    public boolean isConnecting() {
        return connecting;
    }

    /**
     * reset connecting state
     */
    public void clearConnecting(boolean authed) {
        // Only the connecting flag is cleared; connected is left unchanged.
        connecting = false;
    }

    /**
     * get connect type
     */
    public boolean isAutoConnect() {
        return autoConnect.get();
    }

    /**
     * set connect type
     */
    public void setAutoConnect(boolean autoConnect) {
        LogUtils.i("VehicleConnector", "setAutoConnect：" + autoConnect);
        this.autoConnect.set(autoConnect);
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * The property is loaded at most once. When the field is empty and localId is non-empty, it is
     * parsed from the JSON stored under last_connect_confit_flat plus the id. Once set, later
     * calls return that same object whatever id they pass. It never returns null: with nothing
     * stored, an empty QuaririaVehicleProperty is created and kept.
     */
    public QuaririaVehicleProperty getVehicleProperty(String localId) {
        if (vehicleProperty == null) {
            if (com.quariria.key.util.TextUtils.isNotEmpty(localId)) {
                // Storage get current vehicle information
                Context context = AppCache.getInstance().getContext();
                String vehicleInfo = SPHelper.getIns(context).getValue("last_connect_confit_flat" + localId);
                if (com.quariria.key.util.TextUtils.isNotEmpty(vehicleInfo)) {
                    Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .create();
                    vehicleProperty = gson.fromJson(vehicleInfo,QuaririaVehicleProperty.class);
                }
            }
        }
        // Fall back to an empty property
        if (vehicleProperty == null) {
            vehicleProperty = new QuaririaVehicleProperty();
        }
        return vehicleProperty;
    }

    public BleAdvertisingBusiness getGattConnector() {
        return gattConnector;
    }

    /**
     * connect action Initiated by client
     */
    public int connect(QuaririaVehicleProperty config) {
        // The property is kept on this instance, while the id, auto-connect false and
        // force-disconnect false go to the managed connector for the id. Clearing forceDisconnect
        // lets a user connect override an earlier disconnectVehicle. The return value is
        // doConnect's code: 0 when started or already connected, PARAMETER_WRONG, 1 for a failed
        // precondition, or 3001 while another attempt runs.
        vehicleProperty = config;

        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId());
        connector.setVehicleId(config.getVehicleId());

        AnalyticsTracker.getInstance();

        connector = VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId());
        connector.setAutoConnect(false);

        connector = VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId());
        connector.setForceDisconnect(false);

        return doConnect( config);
    }

    public void autoConnectVehicle(QuaririaVehicleProperty config) {
        LogUtils.d(TAG, "autoConnectVehicle : " + DKString.captchaString(config.getVehicleId()) + "and isBleOtaMode == " + bleOtaMode);
        // Reconnects are skipped silently while this instance is connecting or in OTA mode. With
        // no retries left, or with forceDisconnect set on the managed connector, keep-alive is
        // told of a manual disconnect instead.
        if (connecting || bleOtaMode) {

            return;
        }

        if (ReconnectPolicy.getInstance().getRetryCount(config.getVehicleId()) <= 0)  {
            LogUtils.d(TAG, "The number of automatic reconnections is 0");
            KeepAliveNotifier.notifyManualDisconnect(AppCache.getInstance().getContext(), config.getVehicleId());
            return;
        }

        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId());
        if (connector.forceDisconnect) {
            LogUtils.d(TAG,"Automatic reconnection has been interrupted because a disconnect interface was used");
            Context context = AppCache.getInstance().getContext();
            if (context == null) {

                context = AppCache.getInstance().getContext();
            }
            KeepAliveNotifier.notifyManualDisconnect(context, config.getVehicleId());
            return;
        }

        vehicleProperty = config;
        connector = VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId());
        // Marking auto-connect before doConnect makes doConnect skip the online key check and
        // makes onConnectFail hold back its immediate failure report. doConnect's return code is
        // not used here.
        connector.setAutoConnect(true);

        doConnect( config);
    }

    private int doConnect(QuaririaVehicleProperty config) {
        //Check whether the vehicle information is correct
        if (config == null || !config.isValid()) {
            LogUtils.e(TAG, "Vehicle information is incomplete，so can't to connect.");
            onConnectFail(new QuaririaException(QuaririaErrorCode.PARAMETER_WRONG, "Vehicle information is incomplete"));
            return QuaririaErrorCode.PARAMETER_WRONG;
        }

        String localVieClId = config.getVehicleId();

        // check connect preconditions
        QuaririaException checkException = new BleConditionChecker()
                .requireLogin()
                .requireNonEmpty(localVieClId)
                .requireBleEnabled()
                .requirePermissions()
                .checkPreconditions(AppCache.getInstance().getContext());
        // The checker returns an exception when login, a non-empty id, BLE being on or permissions
        // fail, and null otherwise. A failure is reported through onConnectFail and returns 1.
        if (checkException != null) {

            onConnectFail(checkException);
            return 1;
        }

        lastConnectTime = System.currentTimeMillis();
        LogUtils.d(TAG, "will connect vehicle : ", config.getDescription());

        // Update the config for the vehicle model
        ConfigJsonManager.updateConfig(config.getVehicleModel());
        // The model config is updated and saved before the connected check, so this also happens
        // when the vehicle is already connected.
        VehicleModelStore.saveModel(config.getVehicleId(), config.getVehicleModel());
        // Notify the keep-alive service that connecting starts
        KeepAliveNotifier.sendStartConnect(AppCache.getInstance().getContext(),localVieClId);

        //Equipment connected, return connection successful
        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        // An already connected vehicle yields a success callback with needAwayCar false, so the
        // app gets onConnectVehicleSuccess and not a power-safe-mode report.
        if (connector.isConnected()) {
            //If the device is already connected, an analog connection success callback is generated
            LogUtils.e(TAG, "vehicle connected return connect success");
            onVehicleConnectSuccess(false);
            return 0;
        }

        // If the connection has run longer than 30 seconds, clear the connecting flag
        if (System.currentTimeMillis() - VehicleConnectManager.getInstance().getOrCreate(localVieClId).connectStartTime > 30000) {
            // Example: an attempt that started at 0 ms and is still connecting at 31000 ms is
            // cleared here, so this call starts anew. At 10000 ms the flag stays, and the call
            // returns 3001 below.
            VehicleConnectManager.getInstance().getOrCreate(localVieClId).connecting = false;
            LogUtils.d(TAG, "connect time out >  30S, Force the connection to exit");
        }

        //If the device is connecting, an interrupt is returned
        connector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        if (connector.isConnecting()) {
            LogUtils.e(TAG, "connecting..." + localVieClId);

            return 3001;
        }

        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        // The start time and the cleared ignition and in-car flags are written to the managed
        // connector before connecting is set.
        vehicleConnector.connectStartTime = System.currentTimeMillis();

        vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        vehicleConnector.igOn = false;
        vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        vehicleConnector.isInCar = false;

        vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        // From here on, repeated doConnect calls return 3001 until success, failure, disconnect or
        // the 30000 ms timeout clears the flag.
        vehicleConnector.connecting = true;

        vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(localVieClId);
        vehicleConnector.setForceDisconnect(false);

        // Save the vehicle id
        SPHelper.getIns(AppCache.getInstance().getContext()).setVehicleId(localVieClId);

        //The native Key retrieval with keyInfoId
        KeyBusinessHelper.checkLocalKey(config, connectListener);

        //The network request verifies the current KeyInfoId legitimacy
        if (!VehicleConnectManager.getInstance().getOrCreate(config.getVehicleId()).isAutoConnect()) {
            // The online check runs only for user-started connects. It uses the keyInfoId and
            // vehicleId fields as they stand when this line runs; connectListener sets keyInfoId
            // when the local check succeeds.
            KeyBusinessHelper.checkOnlineKeyState(keyInfoId, vehicleId,
                    new KeyStatusCheckCallback(VehicleConnector.this, vehicleId, keyInfoId));
        }

        // A return of 0 only means the attempt was started; the outcome arrives through the
        // callbacks above.
        return 0;
    }

    public void startAuth() {

        // With a known key id, the keys to delete are fetched and the key state is checked online
        // before MCU auth starts. With no key id, auth starts alone.
        if (com.quariria.key.util.TextUtils.isNotEmpty(keyInfoId)) {
            // get invalid keys
            LogUtils.d(TAG, "get invalid keys :" + vehicleId);
            KeyBusinessHelper.fetchKeysToDelete(vehicleId, keyInfoId, new InvalidKeysRequestCallback(this));

            // Re-check the key state online while authenticating
            KeyBusinessHelper.checkOnlineKeyState(keyInfoId, vehicleId,
                    new KeyStatusCheckCallback(VehicleConnector.this, vehicleId, keyInfoId));
        }

        AnalyticsTracker.getInstance().markRequestStart();
        //MCU Auth
        LogUtils.d(TAG, "MCU Auth start");
        AesAuthHelper authHelper = new AesAuthHelper();
        // Auth uses the device handle registered for vehicleId, and its result arrives in
        // mcuAuthCallback.
        authHelper.startLiteAuth(BleListenerRegistry.getDeviceHandle(vehicleId), vehicleId, mcuAuthCallback);
    }

    //Called when there is data generated in the car
    public void onReceiveVehicleData(final String vehicleId, final byte[] data) {
        // Data for a different vehicle is dropped. A null id is not filtered out and is used as it
        // is below.
        if (vehicleId != null && !vehicleId.equals(this.vehicleId)) {
            return;
        }
        // Data that arrives while not connected is still stored and dispatched; this check only
        // logs.
        if (!VehicleConnectManager.getInstance().getOrCreate(vehicleId).isConnected()) {
            LogUtils.d(TAG, "not connected but receive vehicle information");
        }

        // The raw bytes are cached before any main-thread work. Nothing below runs unless vehicle
        // status is enabled in SDKConfigManager.
        VehicleCache.getInstance().putStatus(vehicleId, data);
        if (SDKConfigManager.isEnableVehicleStatus()) {
            //Flip the callback broadcast to the main thread
            MainHandler.getInstance().post(() -> {

                ConnectGlobalDelegate.getInstance().getDispatchListener().onReceiveVehicleStatusData(vehicleId, data);
                //Byte 14 holds the in-car flag
                if (data != null && data.length >= 15) {

                    // At least 15 bytes are needed to read index 14; shorter packets leave isInCar
                    // unchanged. isInCar is written on this instance, while igOn below goes to the
                    // managed connector.
                    isInCar = data[14] == 1;
                }

                // Without a valid regulation the app gets an empty info map, and ignition tracking
                // is skipped for this packet.
                if (null == VehicleInfoRegulation.get().getRegulation() || !VehicleInfoRegulation.get().getRegulation().isValid()) {
                    ConnectGlobalDelegate.getInstance().getDispatchListener().onReceiveVehicleInfo(vehicleId, new HashMap<String,Object>());
                    return;
                }
                HashMap<String, Object> vehicleInfoMap = VehicleInfoConvertor.convert(data, VehicleInfoRegulation.get().getRegulation());
                ConnectGlobalDelegate.getInstance().getDispatchListener().onReceiveVehicleInfo(vehicleId, vehicleInfoMap);

                new AwayCarAlarm();

                boolean isIgOn = false;
                //Ignition is on when IGR_IDT or IGP_IDT is 1

                int igrIdt = (Integer) (((Map) vehicleInfoMap.get("IGR_IDT")).get("value"));
                int igpIdt = (Integer) (((Map) vehicleInfoMap.get("IGP_IDT")).get("value"));
                // Example: IGR_IDT 0 with IGP_IDT 1 counts as ignition on; both 0 counts as off.
                if (igrIdt == 1 || igpIdt == 1) {
                    isIgOn = true;
                }
                VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                // Only an off-to-on change triggers updateAllVehicles, so a run of packets with
                // ignition on calls it once. The new state is stored right after.
                if (!connector.igOn) {
                    if (isIgOn) {
                        VehicleConnectManager.getInstance().updateAllVehicles(true, vehicleId);
                    }
                }
                connector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                connector.igOn = isIgOn;

                Integer dkeyEngst = (Integer) ((Map) vehicleInfoMap.get("DKEY_ENGST_STA")).get("value");
                connector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                // Daily reconnects are switched on for every packet that arrives with ignition on.
                if (VehicleConnectManager.getInstance().getOrCreate(vehicleId).igOn) {
                    //Enable per-day reconnections
                    ReconnectPolicy.getInstance().connectDaily(vehicleId, true);
                }

            });

        }
    }

    public void reAuth(String vehicleId) {
        this.vehicleId = vehicleId;
        LogUtils.i("VehicleConnector", "reAuth connect status is  ：" + connected);
        // call application layer  ps mode
        if (connected) {
            // Only a connected session is re-authenticated: it flips back to connecting, reports
            // onEnterPowerSafeMode with false and reruns startAuth. The normal auth chain then
            // ends in onVehicleConnectSuccess again.
            connected = false;
            connecting = true;

            ConnectGlobalDelegate.getInstance().getDispatchListener().onEnterPowerSafeMode(this.vehicleId, false);
            startAuth();
        }
        // BLE auto-connect for the id is turned off whether or not auth was rerun.
        BleListenerRegistry.getInstance().getOrCreate(this.vehicleId).setAutoConnect(false);
    }

    boolean isVehicleActive(String vehicleId) {
        // True only for this instance's own id while it is connected or connecting; an empty id
        // gives false.
        if (TextUtils.isEmpty(vehicleId)){
            return false;
        }
        return vehicleId.equals(this.vehicleId) && (connected
                || connecting);
    }

    public static void resetConnectStatus(String vehicleId){
        // Clears both flags on the managed connector, with no callbacks and no BLE action; an
        // empty id does nothing.
        LogUtils.d(TAG, "reduction connect status ：" + vehicleId);
        if (TextUtils.isEmpty(vehicleId)) {
            return;
        }
        VehicleConnectManager.getInstance().getOrCreate(vehicleId).connecting = false;
        VehicleConnectManager.getInstance().getOrCreate(vehicleId).connected = false;
    }

    public int disconnectVehicle(String vehicleId) {
        // An empty id returns 1 and does nothing; every other path returns 0.
        if (TextUtils.isEmpty(vehicleId)) {
            
            return 1;
        }

        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
        // The id is stored on the managed connector for the given id, but force-disconnect and the
        // status reset below use this.vehicleId.
        connector.setVehicleId(vehicleId);

        AnalyticsTracker.getInstance().reportDisconnect("001008003", vehicleId, true);
        connector = VehicleConnectManager.getInstance().getOrCreate(this.vehicleId);
        connector.setForceDisconnect(true);
        resetConnectStatus(this.vehicleId);

        LogUtils.d(TAG, "disconnect vehicle ", DKString.captchaString(vehicleId));
        KeepAliveNotifier.notifyManualDisconnect(AppCache.getInstance().getContext(), vehicleId);
        // Disconnect the BLE connection
        BleBizConnector connectStrategy = BleListenerRegistry.getInstance().getOrCreate(vehicleId);
        connectStrategy.disconnect();
        // Disconnect type 7000 is reported when the device handle's name starts with OTA, and 4009
        // otherwise. Because force is true, no retry is spent and no reconnect starts.
        if (BleListenerRegistry.getDeviceHandle(vehicleId) != null && BleListenerRegistry.getDeviceHandle(vehicleId).getName() != null &&
                BleListenerRegistry.getDeviceHandle(vehicleId).getName().startsWith("OTA")) {
            onVehicleDisConnected(true, 7000);
            return 0;
        }
        onVehicleDisConnected(true, 4009);

        return 0;
    }

    //Called when the connection fails
    void onConnectFail(QuaririaException error) {
        // With no vehicleId, the literal unknown vehicleId becomes the key for the manager, sender
        // and policy lookups below.
        String temVehicleId = !TextUtils.isEmpty(vehicleId) ? vehicleId : "unknown vehicleId";

        // The flags are cleared on this instance, not on the managed one.
        connecting = false;
        connected = false;
        LogUtils.d(TAG, "connect fail errorCode : " + error.getErrorCode());
        LogUtils.d(TAG, "is auto connect : " + VehicleConnectManager.getInstance().getOrCreate(temVehicleId).isAutoConnect());
        // Record connection failures
        if (error.getErrorCode() != 4010) {
            AnalyticsTracker.getInstance().reportConnectEnd(vehicleId, "", "0", error.getErrorCode() + "");
        }
        BleDataSender bleDataSender = BleServiceFactory.getInstance().getOrCreate(temVehicleId);
        bleDataSender.getPendingSends().clear();

        // User-started connects report the failure at once. Auto-connect failures are reported
        // below, and only when no reconnect follows.
        if (!VehicleConnectManager.getInstance().getOrCreate(temVehicleId).isAutoConnect()) {
            ConnectGlobalDelegate.getInstance().getDispatchListener().onFailToConnectVehicle (temVehicleId, error.getErrorCode());
        }
        ReconnectPolicy.getInstance().connectDaily(temVehicleId, false);
        // A reconnect needs three things: ReconnectPolicy accepts the error, no disconnect was
        // requested, and retries remain. Then, unless the managed connector is already connected,
        // keep-alive is told and autoConnectVehicle runs with the stored property. This branch
        // always returns, which skips the app callback and the manual-disconnect notice.
        if (ReconnectPolicy.shouldReconnect(error) && !disconnectRequested &&
                ReconnectPolicy.getInstance().getRetryCount(temVehicleId) > 0) {
            if (!VehicleConnectManager.getInstance().getOrCreate(temVehicleId).isConnected()) {
                LogUtils.i("VehicleConnector", "connect fail , start to auto connect");
                Context context = AppCache.getInstance().getContext();
                if (context == null) {
                    context = AppCache.getInstance().getContext();
                }
                KeepAliveNotifier.notifyConnectFailed(context, temVehicleId);
                autoConnectVehicle(getVehicleProperty(temVehicleId));
            }
            return;
        }
        LogUtils.d(TAG, "connect fail , callback to app .");
        // Example: an auto-connect with 2 retries left reports the real code, and one with 0
        // retries reports 5005.
        if (VehicleConnectManager.getInstance().getOrCreate(temVehicleId).isAutoConnect()) {
            if (ReconnectPolicy.getInstance().getRetryCount(temVehicleId) > 0) {
                ConnectGlobalDelegate.getInstance().getDispatchListener().onFailToConnectVehicle(temVehicleId, error.getErrorCode());
            } else {
                ConnectGlobalDelegate.getInstance().getDispatchListener().onFailToConnectVehicle(temVehicleId, 5005);
            }
        }
        // Every code except 4001 ends with a manual-disconnect notice to the keep-alive service.
        if (error.getErrorCode() != 4001) {
            Context context = AppCache.getInstance().getContext();
            if (context == null) {
                context = AppCache.getInstance().getContext();
            }
            KeepAliveNotifier.notifyManualDisconnect(context, temVehicleId);
        }

    }

    private void onVehicleDisConnected(boolean force, int disconnectType) {
        try {
            LogUtils.i ("VehicleConnector", "onVehicleDisConnected");
            String autoVid = vehicleId;
            // The stored property's id wins over the field and is written back to it. With no
            // usable id, nothing is done.
            if (vehicleProperty != null) {
                autoVid = vehicleProperty.getVehicleId();
                vehicleId = vehicleProperty.getVehicleId();
            }
            if (TextUtils.isEmpty(autoVid)){
                return;
            }
            new AwayCarAlarm().reportWarning(autoVid);

            // Clear the force-disconnect flag
            if (!force) {
                // Only passive disconnects clear it, which lets autoConnectVehicle go ahead later
                // in this method.
                VehicleConnectManager.getInstance().getOrCreate(autoVid).setForceDisconnect(false);
            }

            LogUtils.i ("VehicleConnector", "when disconnect ： isIncar ："+ isInCar
                     + "    is igOn："+ igOn
                     + "  auto connect number ："+ ReconnectPolicy.getInstance().getRetryCount(autoVid) );

            int retryNumber = ReconnectPolicy.getInstance().getRetryCount(autoVid);
            // A forced or requested disconnect, or having no retries left, stops battery
            // monitoring and tells keep-alive the disconnect is manual.
            if (force || disconnectRequested || retryNumber <= 0) {
                VehicleConnectManager.getInstance().unregisterBatteryReceiver();
                // Disconnected
                KeepAliveNotifier.notifyManualDisconnect(AppCache.getInstance().getContext(), autoVid);
            }
            ReconnectPolicy.getInstance().connectDaily(autoVid, false);
            // If it's not in the car, ignition off, lost vehicle reconnections
            if (!force && !isInCar && !igOn && autoConnect.get()) {
                // Example: a passive loss with 3 retries, not in the car, ignition off and
                // auto-connect on records 2 retries and the connect date. isInCar and igOn are
                // read from this instance before the reset below.
                int retryCount = ReconnectPolicy.getInstance().getRetryCount(autoVid);
                retryCount--;
                ReconnectPolicy.getInstance().recordConnectDate(autoVid);
                ReconnectPolicy.getInstance().recordRetry(autoVid, retryCount);
                LogUtils.i ("VehicleConnector", "not in ps，and lost power，auto connect number ："+ retryCount);
            }
            // The flags are reset on the managed connector, so the next doConnect starts from a
            // clean state.
            VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(autoVid);
            vehicleConnector.connecting = false;
            vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(autoVid);
            vehicleConnector.connected = false;
            vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(autoVid);
            vehicleConnector.igOn = false;
            vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(autoVid);
            vehicleConnector.isInCar = false;

            ConnectGlobalDelegate.getInstance().getDispatchListener().onDisconnectVehicle(autoVid, disconnectType);
            // Refresh the connection status
            VehicleConnectManager.getInstance().refreshConnection();
            //Clears the cache information of the vehicle after disconnection
            VehicleCache.getInstance().putStatus(autoVid, new byte[0]);
            //Reset the connection state
            ConnectionState.getInstance().setState((byte) 0);

            BleBizConnector bleBizListener = BleListenerRegistry.getInstance().getOrCreate(autoVid);
            // If BLE auto-connect was on, the app gets onEnterPowerSafeMode with false and the
            // flag is cleared.
            if (bleBizListener.isAutoConnect()) {
                ConnectGlobalDelegate.getInstance().getDispatchListener().onEnterPowerSafeMode(autoVid, false);
                bleBizListener = BleListenerRegistry.getInstance().getOrCreate(autoVid);
                bleBizListener.setAutoConnect(false);
            }

            AnalyticsTracker.getInstance().reportDisconnect("001008002", autoVid, force);
            // The BLE state is read once here and reused for the reconnect decision below.
            boolean bleEnabled = BleTool.isBleEnable();
            if (!bleEnabled) {

                // Report the connect state of all vehicles when BLE is off
                VehicleConnectManager.getInstance().reportAllConnectState();
            }

            //If the disconnect was not requested by the user, try to reconnect
            if (!force) {
                // Passive disconnects send a second analytics event, 001008003, besides the
                // 001008002 sent above.
                AnalyticsTracker.getInstance().reportDisconnect("001008003", autoVid, force);
                //If the number of retries is greater than 0, then try to reconnect
                if (ReconnectPolicy.getInstance().getRetryCount(autoVid) > 0 && bleEnabled) {
                    //If the configuration parameter is not empty, then try the automatic connection
                    if (vehicleProperty!=null) {
                        // Continuing the example, 2 retries left with BLE on starts
                        // autoConnectVehicle, which can still stop on connecting, OTA mode or
                        // forceDisconnect. With BLE off only keep-alive is notified, and with 0
                        // retries the app gets 5005.
                        autoConnectVehicle(vehicleProperty);
                    }
                    KeepAliveNotifier.notifyAutoDisconnect(AppCache.getInstance().getContext(), autoVid);
                } else if (ReconnectPolicy.getInstance().getRetryCount(autoVid) > 0) { //Retries are left but BLE is off
                    KeepAliveNotifier.notifyAutoDisconnect(AppCache.getInstance().getContext(), autoVid);
                } else {
                    ConnectGlobalDelegate.getInstance().getDispatchListener().onFailToConnectVehicle(autoVid, 5005);
                    LogUtils.d(TAG, "The number of automatic reconnections is 0");
                    Context context = AppCache.getInstance().getContext();
                    if (context == null) {
                        context = AppCache.getInstance().getContext();
                    }
                    KeepAliveNotifier.notifyManualDisconnect(context, autoVid);
                }
            } else {
                LogUtils.d(TAG, "disconnect , not to auto connect");
            }
        } catch (Exception e) {
            // Any exception in the steps above is logged and ends the method, so the steps after
            // it are skipped.
            LogUtils.e("VehicleConnector", "onVehicleDisConnected exception：" + e.getMessage());
        }
    }

    void onVehicleConnectSuccess(boolean needAwayCar) {

        String localVehicleID = vehicleId;
        if (com.quariria.key.util.TextUtils.isNotEmpty(vehicleId)) {
            localVehicleID = vehicleId;
        }
        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(localVehicleID);
        // The flags go to the managed connector for the id.
        connector.connected = true;

        connector = VehicleConnectManager.getInstance().getOrCreate(localVehicleID);
        connector.connecting = false;

        LogUtils.i("VehicleConnector", "onVehicleConnectSuccess:" + localVehicleID);

        // Register for Ble state monitoring broadcasts
        BleBroadcastReceiverManager.getInstance().registerBleSwitchReceiver();
        // Register for power changing broadcasts
        VehicleConnectManager.getInstance().registerBatteryReceiver();

        BleBizConnector bleBizListener = BleListenerRegistry.getInstance().getOrCreate(localVehicleID);
        // needAwayCar is true from InvalidKeysCallback and false from doConnect's
        // already-connected path. When BLE auto-connect is on and needAwayCar is true,
        // auto-connect is cleared and the app gets onEnterPowerSafeMode with false instead of
        // onConnectVehicleSuccess.
        if (bleBizListener.isAutoConnect() && needAwayCar) {
            bleBizListener = BleListenerRegistry.getInstance().getOrCreate(localVehicleID);
            bleBizListener.setAutoConnect(false);
            ConnectGlobalDelegate.getInstance().getDispatchListener().onEnterPowerSafeMode(localVehicleID, false);
        } else {
            ConnectGlobalDelegate.getInstance().getDispatchListener().onConnectVehicleSuccess(localVehicleID);
        }

        KeepAliveNotifier.notifyConnectSuccess(AppCache.getInstance().getContext(), localVehicleID);

        // Refresh the connection status
        VehicleConnectManager.getInstance().refreshConnection();
        //Allow for per-day reconnections
        ReconnectPolicy.getInstance().connectDaily(localVehicleID, false);
    }

    public void startAlive() {
        // Turns on daily reconnects for this connector's current vehicleId.
        ReconnectPolicy.getInstance().connectDaily(vehicleId, true);
    }

    /**
     * Send the low battery state to the connected vehicle after a short delay
     *
     * @param lowBattery whether the battery is low
     */
    public void scheduleAuthCheck(final boolean lowBattery, String vehicleId) {
        // An empty id falls back to this connector's vehicleId. Nothing is scheduled unless that
        // vehicle's managed connector is connected.
        if (TextUtils.isEmpty(vehicleId)) {
            vehicleId = this.vehicleId;
        }
        if (TextUtils.isEmpty(vehicleId) || !VehicleConnectManager.getInstance().getOrCreate(vehicleId).connected) {
            return;
        }
        final String taskId = vehicleId;
        // new Handler() binds to the calling thread's Looper, so the caller needs a thread that
        // has one. The send runs 1000 ms later without rechecking the connection, using the device
        // handle current at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(taskId)) {
                    return;
                }
                BatteryChangeBusiness.getInstance().sendLowBatteryInfo(taskId, BleListenerRegistry.getDeviceHandle(taskId), lowBattery);
            }
        }, 1000);
    }

    public void receiveOtaData(final String vehicleId, final byte[] data) {
        // OTA data is forwarded on the main thread to the vehicle listener, not to the dispatch
        // listener that status data goes to.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ConnectGlobalDelegate.getInstance().getVehicleListener().onReceiveOtaData(vehicleId, data);
            };
        });
    }

}
