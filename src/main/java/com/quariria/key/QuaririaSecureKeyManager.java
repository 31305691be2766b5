/*
 * Single entry point that forwards each call to a business component: init, device id, secure
 * keys, calibration, vehicle connection, profiles, commands and RPA. Asynchronous results come
 * back through a callback. That callback hands them to the caller's listener, either posted
 * through MainHandler when QuaririaSdkConfig asks for main-queue dispatch, or invoked directly on
 * the thread that delivered them. The RPA methods pass their listeners through unwrapped, so that
 * choice does not apply to them. Most public instance methods are synchronized on the one shared
 * instance. This serializes calls that start or read SDK state, but not the asynchronous callbacks
 * themselves.
 */
package com.quariria.key;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.SecureKeyListenerHolder;
import com.quariria.key.business.SecureKeyService;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaCalibrateLocation;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.calibrate.manager.CalibrationManager;
import com.quariria.key.business.command.VehicleCommandSender;
import com.quariria.key.business.profile.ProfileManager;
import com.quariria.key.business.vehicle.VehicleConnectBusiness;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.callback.QuaririaCalibrateListener;
import com.quariria.key.callback.QuaririaDownloadSecureKeyListener;
import com.quariria.key.callback.QuaririaGetProfileListener;
import com.quariria.key.callback.QuaririaGetSecureKeysListener;
import com.quariria.key.callback.QuaririaInitListener;
import com.quariria.key.callback.QuaririaSetProfileListener;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.QuaririaServerVersion;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.global.ConnectGlobalDelegate;
import com.quariria.key.listener.QuaririaConnectVehicleListener;
import com.quariria.key.listener.QuaririaSecureKeyListener;
import com.quariria.key.listener.QuaririaSendVehicleCommandListener;
import com.quariria.key.listener.QuaririaVersionInfoListener;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.rpa.business.RpaBusinessManager;
import com.quariria.rpa.business.listener.QuaririaRPACmdSendListener;
import com.quariria.rpa.business.listener.QuaririaRPAStatusListener;
import com.quariria.rpa.business.listener.QuaririaRawDataWriteListener;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.Map;

public class QuaririaSecureKeyManager {

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private QuaririaSecureKeyManager() {

    }

    /**
     * Requests version info from the server
     */
    public synchronized void getVersionInfo(final String keySecretId, final QuaririaVersionInfoListener listener) {
        new QuaririaServerVersion().requestVersionFromServer(keySecretId, (versionInfo, statusCode) -> {
            // The dispatch setting is read when the result arrives, not when the request is made,
            // so a change made in between is honoured.
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onGetVersionInfo(versionInfo, statusCode));
            } else {
                listener.onGetVersionInfo(versionInfo, statusCode);
            }

        });
    }

    /**
     * set listener of connection vehicle
     */
    public synchronized void setConnectionListener(final QuaririaConnectVehicleListener l) {
        // The listener is kept by ConnectGlobalDelegate, not by this class.
        ConnectGlobalDelegate.getInstance().setVehicleListener(l);
    }

    /**
     * set listener of common callback
     */
    public synchronized void setCommonListener(final QuaririaSecureKeyListener l) {
        SecureKeyListenerHolder.getInstance().setListener(l);
    }

    /**
     * Creates the instance lazily on the first call. The method is static synchronized, so
     * creation runs under the class lock.
     */
    public static synchronized QuaririaSecureKeyManager getInstance() {
        if (quaririaSecureKeyManager == null) {
            synchronized (QuaririaSecureKeyManager.class) {
                if (quaririaSecureKeyManager == null) {
                    quaririaSecureKeyManager = new QuaririaSecureKeyManager();
                }
            }
        }
        return quaririaSecureKeyManager;
    }

    /**
     * Holds the shared instance; it stays null until getInstance is first called.
     */
    public static QuaririaSecureKeyManager quaririaSecureKeyManager;

    /**
     * Init sdk
     */
    public synchronized void initSecureKey(String keySecretId, final QuaririaInitListener listener) {
        // The init result is passed to the listener as a status code, switched to the main thread
        // when configured.
        InitBusiness.getInstance().init(keySecretId, statusCode -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onInit(statusCode));
            } else {
                listener.onInit(statusCode);
            }

        });
    }

    /**
     * get status of init sdk
     */
    public synchronized int getInitializationStatus() {
        // queryLocalKey treats 0 from this call as initialized.
        return InitBusiness.getInitStatus();
    }

    /**
     * Get DeviceID
     */
    public synchronized String getDeviceId() {
        return QuaririaDeviceUtils.getDeviceId();
    }

    /**
     * get the locally stored secure key, or null if the sdk is not initialized or no key is stored
     */
    public synchronized QuaririaSecureKey queryLocalKey(String deviceId) {
        // The returned instance is discarded; readKeyBytes below is called statically.
        DigitalKeyHelper.getInstance();
        // Goes through getInstance, which is this same object. Any status other than 0 returns
        // null without touching storage.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] secretKeyBytes = DigitalKeyHelper.readKeyBytes(deviceId);
            // No stored bytes for this device id means no local key, so the result is null rather
            // than a parse of nothing.
            if (secretKeyBytes == null)
                return null;
            return DataConversionCenter.parseDataToQuaririaSecureKey(secretKeyBytes);
        }
        return null;
    }

    /**
     * get secure key info list from server
     */
    public synchronized void downloadSecureKey(String deviceId, final QuaririaDownloadSecureKeyListener listener) {
        // Takes the device id from the caller, unlike getSecureKeys, which uses this device's own
        // id.
        SecureKeyService.downloadSecureKey(deviceId, (secureKeyList, statusCode) -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onDownloadSecureKey(secureKeyList, statusCode));
            } else {
                listener.onDownloadSecureKey(secureKeyList, statusCode);
            }

        });
    }

    /**
     * get secure key info list from server
     */
    public synchronized void getSecureKeys(final QuaririaGetSecureKeysListener listener) {
        // getDeviceId is also synchronized on this object. Java monitors are reentrant, so the
        // nested call does not block.
        SecureKeyService.getSecureKeys(getDeviceId(), (secureKeyList, statusCode) -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onGetSecureKeys(secureKeyList, statusCode));
            } else {
                listener.onGetSecureKeys(secureKeyList, statusCode);
            }

        });
    }

    /**
     * Calibrate Vehicle
     */
    public synchronized void calibrate(String appSecretId, final QuaririaCalibrateLocation location, final QuaririaCalibrateListener listener) {
        // The listener gets the status code and the center location that CalibrationManager
        // reports.
        CalibrationManager.getInstance().calibrate(appSecretId, location, (statusCode, centerLocation) -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onCalibrateResult(statusCode, centerLocation));
            } else {
                listener.onCalibrateResult(statusCode, centerLocation);
            }

        });
    }

    /**
     * get the connection status of vehicle
     *
     * @param deviceId device id
     * @return int INGEEKSTATUS_CONNECTED 0; INGEEKSTATUS_DISCONNECTED 1 ; INGEEKSTATUS_CONNECTING 3001; INGEEKSTATUS_UNINIT 1010
     */
    public synchronized int getVehicleConnectionStatus(String deviceId) {
        // The connector is fetched or created before the init check, so this also happens when the
        // SDK is not initialized.
        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(deviceId);
        // Starts at 1, meaning disconnected; it stays 1 unless a matching connector reports
        // connecting or connected.
        int state = 1;
        if (!InitBusiness.isInited()) {
            // Uninitialized returns the NOT_INIT code, whatever the connector state.
            return QuaririaErrorCode.NOT_INIT;
        }
        // A null or empty device id skips both checks and returns 1.
        if (!TextUtils.isEmpty(deviceId)) {
            // Connecting is tested first, so a connector whose id matches and that reports both
            // flags returns 3001, not 0. A connector with a different id returns 1 even if
            // connected.
            if (deviceId.equals(vehicleConnector.getVehicleId()) && vehicleConnector.isConnecting()) {
                state = 3001;
            } else if (deviceId.equals(vehicleConnector.getVehicleId()) && vehicleConnector.isConnected()) {
                state = 0;
            }
        }

        return state;
    }

    /**
     * Disconnects the vehicle
     *
     * @param deviceId: the id which you want to disconnect
     */
    public synchronized void disconnectVehicle(String deviceId) {
        // getOrCreate may create a connector just to disconnect it when none exists for this id.
        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(deviceId);
        vehicleConnector.disconnectVehicle(deviceId);
    }

    /**
     * query profiles status
     *
     * @param deviceId: id of vehicle
     * @param listener: listener of profiles
     */
    public synchronized void queryProfile(String deviceId, final QuaririaGetProfileListener listener) {
        // The returned instance is discarded; getProfile below is called statically.
        ProfileManager.getInstance();
        // The listener gets the device id as ProfileManager reports it, not the argument passed
        // in.
        ProfileManager.getProfile(deviceId, (deviceID, profileStatus, statusCode) -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onGetProfile(deviceID, profileStatus, statusCode));
            } else {
                listener.onGetProfile(deviceID, profileStatus, statusCode);
            }

        });
    }

    /**
     * set profiles status, keyed by profile id
     *
     * @param deviceId:    vehicle's id
     * @param profileInfo: status
     * @param listener:    set callback
     */
    public synchronized void setProfile(String deviceId, Map<Integer, Boolean> profileInfo, final QuaririaSetProfileListener listener) {
        // The map keys are profile ids and the values their requested on/off state; the listener
        // gets only the device id and a status code.
        ProfileManager.getInstance().setProfile(deviceId, profileInfo, (deviceID, statusCode) -> {
            if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                MainHandler.getInstance().post(() -> listener.onSetProfile(deviceID, statusCode));
            } else {
                listener.onSetProfile(deviceID, statusCode);
            }

        });
    }


    /**
     * Start to connect to the vehicle
     */
    public synchronized void connectVehicle(String appSecretId) {
        // No listener is passed, and the call returns at once without a result.
        VehicleConnectBusiness.connectVehicle(appSecretId);
    }

    /**
     * Send one vehicle control command and record its result
     */
    public synchronized void sendVehicleCommand(final QuaririaVehicleCommand command, final QuaririaSendVehicleCommandListener listener) {
        // The returned instance is discarded; sendCommand is called statically.
        VehicleCommandSender.getInstance();
        // The caller's listener is wrapped so each result is recorded in analytics before the
        // caller hears of it.
        VehicleCommandSender.sendCommand(command, new QuaririaSendVehicleCommandListener() {

            @Override
            public void onSendVehicleCommand(QuaririaVehicleCommandResponse response, int statusCode) {
                AnalyticsTracker.getInstance();
                // Reports the ECU id, the command bytes as a hex string, "1" or "0" for success,
                // and the raw status. For example, status 0 gives "1", "0"; status 5 gives "0",
                // "5".
                AnalyticsTracker.reportCommand(command.getEcuId(), ByteTools.hexBytes2String(command.getValue()),
                        statusCode == 0 ? "1" : "0", String.valueOf(statusCode));
                // The analytics report always runs on the callback's own thread; only the caller's
                // notification follows the main-queue setting.
                if (QuaririaSdkConfig.getInstance().isDispatchedOnMainQueue()) {
                    MainHandler.getInstance().post(() -> listener.onSendVehicleCommand(response, statusCode));
                } else {
                    listener.onSendVehicleCommand(response, statusCode);
                }

            }
        });
    }

    /**
     * Log out: disconnect all vehicles and reset sdk initialization
     */
    public synchronized void logout() {
        // All connections are dropped before init is reset.
        VehicleConnectManager.getInstance().disconnectAll();
        InitBusiness.getInstance();
        InitBusiness.resetInit();
    }

    /**
     * Send RPA command
     * @param ecuId :Ecu id of command
     */
    public synchronized void sendRPACmd(String ecuId, byte[] secretKey, QuaririaRPACmdSendListener cmdSendListener) {
        // The listener goes to RpaBusinessManager unwrapped, so the main-queue setting is not
        // applied to it here.
        RpaBusinessManager.getInstance().sendRPACmd(ecuId, secretKey, cmdSendListener);
    }

    /**
     * Set monitor of rpa runtime status
     */
    public void setRPAStatusListener(QuaririaRPAStatusListener rpaStatusListener) {
        // Not synchronized, unlike most methods here, so it can run while another call holds the
        // lock.
        RpaBusinessManager.getInstance().setStatusListener(rpaStatusListener);
    }

    /**
     * Transmit data to vehicle
     * @param ecuId :Ecu id of command
     * @param rawData :byte data of command
     * @param rawDataWriteListener :result of sending data
     */
    public void sendRawData(String ecuId, byte[] rawData, QuaririaRawDataWriteListener rawDataWriteListener) {
        // Also not synchronized; the write result reaches the listener as RpaBusinessManager
        // delivers it, without main-queue dispatch here.
        RpaBusinessManager.getInstance().sendRawData(ecuId, rawData, rawDataWriteListener);
    }


}
