/*
 * Drives one BLE link to a vehicle through scanning or direct connection, GATT connection, opening
 * notifications, MTU setup, authentication and bonding, and tracks progress in a ConnectState
 * field. Control passes along a chain of callbacks. scanCallback or connectDevice leads to
 * connectGatt, and gattCallback opens notifications. notifyCallback then sets the MTU, and
 * mtuCallback calls authenticate. A passed authentication calls checkPairing, and bondCallback or
 * onBondStateChanged finishes in onPairComplete. Failures usually call disconnect and report a
 * numeric code to the connect callback, while a GATT connect failure turns on auto-connect and
 * scans again. The vehicle property is static and shared by every instance, and only startScan
 * assigns it.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.quariria.key.alive.ReconnectPolicy;
import com.quariria.key.ble.bond.BondResultListener;
import com.quariria.key.ble.bond.BondStateChecker;
import com.quariria.key.ble.compat.CompatFactory;
import com.quariria.key.ble.mtu.MtuCallback;
import com.quariria.key.ble.mtu.MtuSetter;
import com.quariria.key.ble.mtu.MtuSetterFactory;
import com.quariria.key.ble.scan.BleScanner;
import com.quariria.key.ble.scan.ScanListener;
import com.quariria.key.ble.helper.BleDeviceHelper;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.AuthCodeBusiness;
import com.quariria.key.business.vehicle.BatteryChangeBusiness;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.listener.GattConnectListener;
import com.quariria.key.components.dependence.ble.gatt.task.BleGattTask;
import com.quariria.key.components.dependence.dharma.Dharma;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.listener.CommandCallback;
import com.quariria.key.compat.stone.business.ble.notify.BleNotifyOpener;
import com.quariria.key.compat.stone.business.ble.notify.OpenResultCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.DKString;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

/**
 * 蓝牙连接
 */
public final class BleBizConnector {
    /**
     * Shared target vehicle, assigned only in startScan; most reads fall back to an empty vehicle
     * id when it is null.
     */
    private static QuaririaVehicleProperty vehicleProperty;
    /**
     * Receives scan hits and scan failures from the BleScanner that startBleScan creates.
     */
    private final ScanListener scanCallback = new ScanListener() {
        @Override
        public void onDeviceFound(ScanResult result) {
            LogUtils.d(TAG, "Bluetooth device found：" + result.getDevice().getName());
            // When the vehicle is flagged for forced disconnect, a scan hit resets state to
            // DISCONNECTED and is dropped without connecting.
            if (VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty == null ? "" : vehicleProperty.getVehicleId()).isForceDisconnect()) {
                state = ConnectState.DISCONNECTED;
                return;
            }
            // Accepts a hit only while SCANNING or DISCONNECTED, so a second advertisement that
            // arrives during an ongoing connection is ignored.
            if (state != ConnectState.SCANNING && state != ConnectState.DISCONNECTED) {
                LogUtils.i(TAG, "local bleState：" + state + ",so ignore scan result。");
                return;
            }
            if (state == ConnectState.CONNECTING) {
                return;
            }
            // State becomes CONNECTING before connectGatt runs, which makes the guard above reject
            // any later scan results for this attempt.
            state = ConnectState.CONNECTING;
            AnalyticsTracker.getInstance().reportConnectStart(vehicleProperty == null ? "" :
                    vehicleProperty.getVehicleId());

            ScanRecord scanRecord = result.getScanRecord();
            // A result without a scan record is carried with an empty byte array instead of null.
            byte[] scanData = scanRecord == null ? new byte[0] : scanRecord.getBytes();

            BleConnection d = new BleConnection(result.getDevice(), result.getRssi(), scanData,
                    System.currentTimeMillis());
            d.setKey(vehicleProperty == null ? "" : vehicleProperty.getVehicleId());

            if (BleListenerRegistry.getInstance().getOrCreate(vehicleProperty == null ? "" :
                    vehicleProperty.getVehicleId()) != null) {
                BleListenerRegistry.getInstance().getOrCreate(vehicleProperty == null
                        ? "" : vehicleProperty.getVehicleId()).bleDevice = d;
            }
            // The pair receiver is registered before connecting; releaseResources unregisters it
            // again.
            BleBroadcastReceiverManager.getInstance().registerPairReceiver();
            connectGatt(d);
        }

        @Override
        public void onScanFailed(int error) {
            // Maps the scanner's failure code to the code handed to reportError, with any unlisted
            // value mapped to 4010; reportError only acts while DISCONNECTED or SCANNING.
            switch (error) {
                case 101:
                    reportError(3000);
                    break;
                case 102:
                    reportError(4001);
                    break;
                case 103:
                    reportError(6002);
                    break;
                case 202:
                    reportError(4011);
                    break;
                default:
                    reportError(4010);
                    break;
            }
        }
    };
    /**
     * GATT events for the connection that connectGatt starts through BleGattWriter.
     */
    private final GattConnectListener gattCallback = new GattConnectListener() {
        @Override
        public void onConnectStart() {
            LogUtils.d(TAG, "real start connect ble");
        }

        @Override
        public void onGattConnected(BleConnection device, BluetoothGatt gatt) {
            LogUtils.d(TAG, "GATT connect success");
            // Stores the GATT handle, moves to GATT_CONNECTED and sets gattConnected, which
            // onPairComplete requires before it reports completion.
            bleGatt = gatt;
            state = ConnectState.GATT_CONNECTED;
            LogUtils.i(TAG, "blestate == " + state);
            gattConnected = true;

            AnalyticsTracker.getInstance().reportConnectEnd(vehicleProperty == null ? "" :
                    vehicleProperty.getVehicleId(), device.getDevice().getAddress(), "1", "0");


            LogUtils.d(TAG, "Gatt connect success ，deviceName:" + device.getName() + " vehicleId:" +
                    (vehicleProperty == null ? "" : vehicleProperty.getVehicleId()));

            // For a device whose name contains "OTA", notifications, MTU and authentication are
            // skipped. The code goes straight to the pairing check and flags the vehicle's OTA
            // mode, which stops startBleScan from taking the direct-connect path.
            if (TextUtils.isNotEmpty(device.getName()) && device.getName().contains("OTA")) {
                checkPairing();
                VehicleConnectManager.getInstance().getOrCreate
                        (vehicleProperty == null ? "" : vehicleProperty.getVehicleId())
                        .setBleOtaMode(true);
                return;
            }
            LogUtils.d(TAG, "start open notify....." + vehicleProperty.getVehicleId());
            // Under forced disconnect no notifications are opened, so the chain stops here and the
            // later callbacks never run.
            if (VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty.getVehicleId()).isForceDisconnect()) {
                LogUtils.d(TAG, "force disconnect");
            } else {
                ((BleNotifyOpener) CompatFactory.getInstance().getOrCreate(vehicleProperty.getVehicleId())).openNotify(bleDevice,
                        vehicleProperty == null ? "" : vehicleProperty.getVehicleId(), notifyCallback);
            }
            // A non-OTA device clears the OTA flag, so later scans may use direct connection
            // again.
            VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty == null ? "" : vehicleProperty.getVehicleId())
                    .setBleOtaMode(false);
        }

        @Override
        public void onGattDisconnected(boolean active, BluetoothGatt gatt, int status) {
            LogUtils.d(TAG, "蓝牙链路层连接被断开 : " + active +
                    "，status = " + status + "，bleState = " + state);
            // A link drop is passed on with reason 4010; the outer handler ignores it while
            // CONNECTING or SCANNING.
            bleGatt = gatt;
            BleBizConnector.this.onGattDisconnected(active, 4010);
        }

        @Override
        public void onGattConnectFail(BleConnection d, BleError bleError) {
            LogUtils.d(TAG, "GATT connect fail " + bleError.getErrorCode());
            AnalyticsTracker.getInstance().reportConnectEnd(vehicleProperty == null ? "" :
                    vehicleProperty.getVehicleId(), d.getDevice().getAddress(), "0", bleError.getErrorCode() + "");
            // Cancels any pending GATT task queued for this device before retrying.
            BleGattTask task = BleGattWriter.getInstance().findTask(d);
            if (task != null) {
                task.cancel();
            }
            // Code 4007 is reported only when auto-connect was off. Auto-connect is then switched
            // on, so repeated failures rescan without reporting again.
            if (!VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty.getVehicleId()).isAutoConnect()) {
                getConnectCallback().onCode(4007);
            }
            VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty.getVehicleId()).setAutoConnect(true);
            // SCANNING is set before startBleScan so the scan listener accepts the next hit.
            state = ConnectState.SCANNING;
            startBleScan();
        }
    };
    /**
     * After notifications open, sets the MTU to the size from the vehicle's connect config; on
     * failure it disconnects and reports 4007.
     */
    private final OpenResultCallback notifyCallback = new OpenResultCallback() {
        @Override
        public void onResult(boolean success, QuaririaException error) {
            LogUtils.d(TAG, "openNotify:" + success
                    + (success ? "" : error.toString()));
            if (success) {
                ((MtuSetter) MtuSetterFactory.getInstance().getOrCreate(
                        vehicleProperty == null ? ""
                                : vehicleProperty.getVehicleId()))
                        .setMtu(getBleDevice(),
                                vehicleProperty.getConnectConfig().getBleMtuSize(), mtuCallback);

            } else {
                disconnect();
                getConnectCallback().onCode(4007);
            }
        }
    };
    /**
     * A successful MTU change starts authentication; a failed one disconnects and reports 4007.
     */
    private final MtuCallback mtuCallback = new MtuCallback() {
        @Override
        public void onResult(boolean success, QuaririaException error) {
            if (success) {
                LogUtils.d(TAG, "set mtu success ：" +
                        (vehicleProperty == null ? ""
                                : vehicleProperty.getVehicleId()));
                authenticate();
            } else {
                LogUtils.d(TAG, "set mtu fail ：" + error.getErrorCode());
                disconnect();
                getConnectCallback().onCode(4007);
            }

        }
    };

    /**
     * 配对结果监听回调，当配对成功时，进行后续初始化操作
     */
    private final BondResultListener bondCallback = new BondResultListener() {
        // Handles the value read by BondStateChecker in checkPairing.
        @Override
        public void onResult(int state) {

            // Values 129 and 0 count as paired and finish the flow; every other value starts a new
            // bond.
            if (state != 129 && state != 0) {
                LogUtils.e(TAG, "BOND_NONE create bond");
                createBond();
            } else {
                LogUtils.i(this, "check pair state:" + state);
                onPairComplete();
            }

        }
    };
    /**
     * Starts as DISCONNECTED; the guards in the scan listener, startScan, reportError,
     * onDeviceConnected and onGattDisconnected all read it.
     */
    private ConnectState state = ConnectState.DISCONNECTED;
    private BleConnection bleDevice;
    private BluetoothGatt bleGatt;
    private BondStateChecker pairChecker;
    /**
     * Set only in onGattConnected, cleared by connectGatt and onGattDisconnected.
     */
    private boolean gattConnected = false;
    /**
     * True when the last startBleScan took the direct-connect path instead of scanning.
     */
    private boolean pairedFound = false;
    /**
     * A random UUID per instance, which setSessionId can replace.
     */
    private String sessionId = QuaririaDeviceUtils.generateUUID();
    private CommandCallback connectCallback;
    /**
     * Separate from the per-vehicle auto-connect flag in VehicleConnectManager, which is the flag
     * that startScan and onGattConnectFail read.
     */
    private boolean autoConnect = false;


    public BluetoothGatt getGatt() {
        return bleGatt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setConnectCallback(CommandCallback cb) {
        connectCallback = cb;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public BleConnection getBleDevice() {
        return bleDevice;
    }

    /**
     * Returns a fresh default CommandCallback when none is set, so callers can report without a
     * null check.
     */
    public CommandCallback getConnectCallback() {
        return connectCallback == null ? new CommandCallback() : connectCallback;
    }

    /**
     * With auto-connect on, a call during CONNECTING or GATT_CONNECTED returns before the property
     * is replaced, which keeps the current link. With auto-connect off, every call restarts the
     * flow.
     */
    public void startScan(QuaririaVehicleProperty property) {
        if (VehicleConnectManager.getInstance().getOrCreate
                (property.getVehicleId())
                .isAutoConnect()) {
            if (state == ConnectState.CONNECTING || state == ConnectState
                    .GATT_CONNECTED) {
                LogUtils.i(this, "The scan is interrupted. and " +
                        "bleState = ".concat(state.getLabel()));
                return;
            }
        }

        vehicleProperty = property;
        LogUtils.d(TAG, "startScan vehicleId:"
                + DKString.captchaString(property.getVehicleId()));
        state = ConnectState.SCANNING;
        LogUtils.i(TAG, "blestate == " + state);
        startBleScan();
    }

    /**
     * Direct connection is tried only when the config supports it and the vehicle is not in OTA
     * mode; a matching connected system device is then used without scanning.
     */
    private void startBleScan() {
        if (vehicleProperty == null) {
            LogUtils.e(TAG, "when scan , the property is null");
            getConnectCallback().onCode(3000);
        }
        if (vehicleProperty.getConnectConfig().isSupportDirectConnect()
                && !VehicleConnectManager.getInstance().getOrCreate(vehicleProperty == null ? "" : vehicleProperty.getVehicleId()).isBleOtaMode()) {
            BluetoothDevice paired = BleDeviceFinder.findConnectedDevice(AppCache.getInstance().getContext(), vehicleProperty);
            if (paired != null) {
                LogUtils.d(TAG, "The Bluetooth device is paired :" + paired.getName());
                pairedFound = true;
                connectDevice(paired);
                return;
            }
        }
        LogUtils.d(TAG, "start scan...............");
        pairedFound = false;
        // Otherwise a new scanner is created for each scan and reports to scanCallback.
        new BleScanner().startScan(scanCallback, vehicleProperty);
    }

    /**
     * Static so it can be called without an instance; it compares the device against the shared
     * vehicle property.
     */
    public static boolean isTargetDevice(BluetoothDevice device) {
        return BleDeviceHelper.matchesDevice(vehicleProperty, device);
    }

    /**
     * Direct path: there is no advertisement, so the connection is built with RSSI 0 and empty
     * scan data.
     */
    private void connectDevice(BluetoothDevice device) {
        BleBroadcastReceiverManager.getInstance().registerPairReceiver();
        state = ConnectState.CONNECTING;
        LogUtils.i(TAG, "BleDevice found and bleState == " + state);
        BleConnection d = new BleConnection(device, 0, new byte[0], System.currentTimeMillis());
        d.setKey(vehicleProperty == null ? "" : vehicleProperty.getVehicleId());

        if (BleListenerRegistry.getInstance().getOrCreate(vehicleProperty == null ? "" :
                vehicleProperty.getVehicleId()) != null) {
            BleListenerRegistry.getInstance().getOrCreate(vehicleProperty == null
                    ? "" : vehicleProperty.getVehicleId()).bleDevice = d;
        }
        connectGatt(d);
    }


    /**
     * Resets gattConnected for the new attempt and, when the SDK's extra parameters exist, records
     * the device MAC as "ble_mac".
     */
    private void connectGatt(BleConnection device) {
        gattConnected = false;
        LogUtils.i(TAG, "connect device mac ：" + device.getAddress());
        if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().sdkExtParams != null) {
            Dharma.getInstance().getAresInit().sdkExtParams.addSdkExtParam("ble_mac", device.getAddress());
        }
        BleGattWriter.getInstance().connect(device, gattCallback);
    }

    /**
     * Success checks pairing first and then signals onStart. Failure reports the auth error code
     * first and then disconnects.
     */
    public void authenticate() {
        AuthCodeBusiness.getInstance().authenticate(vehicleProperty == null ? "" : vehicleProperty.getVehicleId(), bleDevice, new AuthCodeBusiness.AuthCallback() {
            @Override
            public void onAuthPassed() {
                LogUtils.i(TAG, "ble auth success");
                checkPairing();
                getConnectCallback().onStart();
            }

            @Override
            public void onAuthFailed(int errorCode) {
                LogUtils.i(TAG, "ble auth fail :" + String.valueOf(errorCode));
                getConnectCallback().onCode(errorCode);
                disconnect();
            }
        });
    }


    /**
     * An already bonded device has its bond state read through BondStateChecker; an unbonded
     * device starts bonding.
     */
    public void checkPairing() {
        if (BleDeviceFinder.isBonded(bleDevice)) {
            LogUtils.i(TAG, "paired ，check pair state");
            LogUtils.d(TAG, "checkPairStatus");
            pairChecker = new BondStateChecker(bleDevice, bondCallback);
            pairChecker.read();
        } else {
            Log.i(TAG, "start pair....");
            createBond();
        }
    }

    /**
     * Example: createBond returns false, so state goes from PAIRING to DISCONNECTED.
     * reportError(4007) then passes its state guard, disconnects and reports the code.
     */
    private void createBond() {
        state = ConnectState.PAIRING;
        LogUtils.i(TAG, "blestate == " + state);
        boolean paired = bleDevice.getDevice().createBond();
        LogUtils.i(TAG, "createBond result : " + paired);
        if (!paired) {
            state = ConnectState.DISCONNECTED;
            LogUtils.i(TAG, "blestate == " + state);
            reportError(4007);
        }
    }

    /**
     * Only broadcasts for a device matching the shared property are handled. If no connection
     * exists yet, one with null scan data is put in the listener registry, but the bleDevice field
     * stays unchanged.
     */
    void onBondStateChanged(BluetoothDevice device, String action) {
        LogUtils.d(TAG, "find paired advertising:" + action + ", 设备名称:" + device.getName());
        if (BleDeviceHelper.matchesDevice(vehicleProperty, device)) {
            if (bleDevice == null) {
                LogUtils.d(TAG, "paired bug local bleDevice is null ， so to negative ：" +
                        device.getName());
                BleConnection d = new BleConnection(device, 0, null, System.currentTimeMillis());
                if (TextUtils.isNotEmpty(vehicleProperty == null ? "" : vehicleProperty.getVehicleId())) {
                    BleListenerRegistry
                            .getInstance().getOrCreate(vehicleProperty == null ? "" :
                                    vehicleProperty.getVehicleId()).bleDevice = d;
                }
            }
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                LogUtils.d(TAG, "pair state change :" + device.getBondState());
                // BOND_NONE reports 4007 and disconnects, BOND_BONDED finishes the flow, and
                // BOND_BONDING only logs.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        getConnectCallback().onCode(4007);
                        disconnect();
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        LogUtils.d(TAG, "pairing");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.d(TAG, "complete pair");
                        onPairComplete();
                        break;
                }
            } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
                LogUtils.d(TAG, "request pair ,current BondState ：" + device.getBondState());
            }
        }
    }

    /**
     * A bond that completes before the GATT link is up is ignored; only a bond completing after
     * onGattConnected reaches the callback.
     */
    private void onPairComplete() {
        if (!gattConnected) {
            LogUtils.d(TAG, "pair success ,but gatt not connected, so ignore it");
            return;
        }

        CommandCallback cb = connectCallback == null ? new CommandCallback() : connectCallback;
        BleConnection device = bleDevice;
        String vehicleId = vehicleProperty == null ? "" : vehicleProperty.getVehicleId();
        if (bleDevice != null) {
            bleDevice.getName();
        }
        // Reports completion with the current connection and vehicle id, using the default
        // callback when none is set.
        cb.onStartWithTag(device, vehicleId);
    }

    /**
     * Example: a timeout while CONNECTING first switches to DISCONNECTED, so onGattDisconnected
     * passes its guard, cleans up and emits onEvent(id, false, 4001). All GATT tasks are then
     * cancelled.
     */
    void onConnectTimeout() {
        if (state == ConnectState.CONNECTING) {
            state = ConnectState.DISCONNECTED;
        }
        onGattDisconnected(false, 4001);
        BleGattWriter.getInstance().cancelAll();
    }

    /**
     * When Bluetooth turns on, reconnects only if a vehicle is known and its retry count is above
     * zero.
     */
    void onBluetoothOn() {

        if (vehicleProperty == null) {
            LogUtils.i(TAG, "When ble open, but the vehicleProperty is null, so can't connect");
            return;
        }

        boolean needAutoConnect = ReconnectPolicy.getInstance().getRetryCount
                (vehicleProperty.getVehicleId()) > 0;
        LogUtils.i(TAG, "isNeedAutoConnect：" + vehicleProperty.getVehicleId() + ":" +
                needAutoConnect);
        if (needAutoConnect) {
            // Forcing auto-connect makes startScan skip the restart if a connection is already in
            // progress.
            VehicleConnectManager.getInstance().getOrCreate
                    (vehicleProperty.getVehicleId()).setAutoConnect(true);
            startScan(vehicleProperty);
        }
    }

    /**
     * Disconnects during CONNECTING or SCANNING are ignored, so a failed attempt does not tear
     * down state. Otherwise the order is: state and flag reset, resources released, the vehicle's
     * service destroyed, the session reset, and then the event delivered.
     */
    private void onGattDisconnected(boolean active, int reason) {
        if (state == ConnectState.CONNECTING || state == ConnectState.SCANNING) {
            LogUtils.i(this, "receive gatt disconnect but state is ：" + state + " so ignore");
            return;
        }
        state = ConnectState.DISCONNECTED;
        LogUtils.i(TAG, "onGattDisconnected,blestate == " + state);
        gattConnected = false;
        releaseResources();
        BleServiceFactory.getInstance().getOrCreate(vehicleProperty == null ? "" :
                vehicleProperty.getVehicleId()).destroy();
        BleSessionCleaner.resetSession(vehicleProperty == null ? "" : vehicleProperty
                .getVehicleId());
        CommandCallback cb = connectCallback == null ? new CommandCallback() : connectCallback;
        cb.onEvent(vehicleProperty == null ? "" : vehicleProperty.getVehicleId(), active, reason);
    }


    /**
     * Clears the vehicle's connecting flag, unregisters the pair receiver, stops notifications on
     * the current connection and resets the battery-sent flag.
     */
    private void releaseResources() {
        LogUtils.i(TAG, "releaseBleAdditionRes");
        VehicleConnectManager.getInstance().getOrCreate
                (vehicleProperty == null ? "" : vehicleProperty.getVehicleId())
                .clearConnecting(false);
        BleBroadcastReceiverManager.getInstance().unregisterPairReceiver();

        ((BleNotifyOpener) CompatFactory.getInstance().getOrCreate(vehicleProperty == null ?
                "" : vehicleProperty.getVehicleId())).stopNotify(bleDevice);
        BatteryChangeBusiness.getInstance().setBatterySent(false);
    }

    /**
     * Outside DISCONNECTED and SCANNING the error is dropped without disconnecting or reporting.
     */
    private void reportError(int errorCode) {
        if (state != ConnectState.DISCONNECTED && state != ConnectState.SCANNING) {
            return;
        }
        disconnect();
        CommandCallback cb = connectCallback == null ? new CommandCallback() : connectCallback;
        cb.onCode(errorCode);
    }

    /**
     * Leaves state unchanged. After resources are released and the writer is closed, the device is
     * disconnected only if the writer still reports it connected.
     */
    public void disconnect() {
        releaseResources();
        BleGattWriter.getInstance().close();
        if (BleGattWriter.getInstance().isConnected(bleDevice)) {
            LogUtils.d(TAG, "start disconnect ble gatt");
            BleGattWriter.getInstance().disconnectDevice(bleDevice);
        }
    }

    /**
     * A system connection event starts the direct path only while DISCONNECTED or SCANNING.
     */
    void onDeviceConnected(BluetoothDevice device) {
        LogUtils.i(this, "receive ble connected，" + "bleState:" + state);
        if (state != ConnectState.DISCONNECTED && state != ConnectState.SCANNING) {
            return;
        }
        connectDevice(device);
    }

    private static final String TAG = "BleBizConnector";

    /**
     * Connection phases; the labels appear in log output such as the interrupted-scan message in
     * startScan.
     */
    enum ConnectState {
        DISCONNECTED("disconnected"),
        SCANNING("scanning"),
        CONNECTING("connecting"),
        PAIRING("pairing"),
        PAIR_FAILED("pair_failed"),
        GATT_CONNECTED("gatt_connected");

        private String label;

        ConnectState(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
