/*
 * Runs a firmware upgrade of one vehicle over BLE as a singleton state machine whose steps are
 * chained through asynchronous callbacks. startUpgrade resets state, installs connectionListener
 * and fetches a task from the cloud; upgradeNext then loads each body in turn into pendingItems,
 * and once all are loaded it connects or opens the OTA notify channel, negotiates an MTU of 200
 * and calls startNextItem. Each item, always the head of pendingItems, goes through a version
 * read, an enter-OTA command and a UDS-style sequence of session, seed and key, download request,
 * 128-byte transfer blocks, exit and verify, with each vehicle reply in onReceiveOtaData choosing
 * the next request. After a verified item is synced the vehicle is disconnected, and the reconnect
 * path restarts at startNextItem for the next item; results reach the app listener through
 * notifyResult or finishUpgrade.
 */
package com.quariria.ota.business;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.OtaResponse;
import com.quariria.key.ble.bean.send.OtaRequest;
import com.quariria.key.ble.compat.CompatFactory;
import com.quariria.key.ble.mtu.MtuCallback;
import com.quariria.key.ble.mtu.MtuSetter;
import com.quariria.key.ble.mtu.MtuSetterFactory;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.vehicle.VehicleConnectBusiness;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.compat.stone.business.ble.notify.BleNotifyOpener;
import com.quariria.key.compat.stone.business.ble.notify.OpenResultCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.util.HexUtils;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.http.response.bean.OtaBody;
import com.quariria.key.components.implementation.http.response.bean.OtaDataBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.QuaririaConnectVehicleListener;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;
import com.quariria.ota.business.listener.QuaririaOtaDownloadListener;
import com.quariria.ota.business.listener.QuaririaOtaListener;
import com.quariria.ota.business.keepalive.OtaSegment;
import com.quariria.ota.business.util.EmptyBytes;
import com.quariria.ota.business.util.OtaUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.ArrayList;
import java.util.Arrays;

public final class OtaBusiness {
    /**
     * Created eagerly, so every caller shares one instance and one set of upgrade fields; a new
     * startUpgrade overwrites them through dispose.
     */
    private static final OtaBusiness instance = new OtaBusiness();
    /**
     * Copied from the current item's update mode in startNextItem and moveToNextItem; it selects
     * the commands in dispatchUpdateType and sendGoToOta and is passed in every result and sync
     * call.
     */
    String updateType;
    OtaDataBean otaData;//保存云端返回的OTA升级数据
    OtaSegment currentItem;//当前升级的item
    /**
     * Filled from the task in startUpgrade; its size is compared with loadedBodies in upgradeNext
     * and with pendingItems' size in startNextItem.
     */
    ArrayList<OtaBody> otaBodies;//云端返回的OTA升级任务item
    /**
     * Index 0 is the item being upgraded; an entry leaves the queue when its result is synced,
     * when the vehicle asks for the other MCU side, or when it is skipped.
     */
    ArrayList<OtaSegment> pendingItems = new ArrayList<>();//待升级任务item
    /**
     * Each time an item is added here the whole list is written as JSON to SPHelper under
     * vehicleId + "key_ota_sync_fail_list"; OtaSegment equality decides duplicates.
     */
    ArrayList<OtaSegment> failedItems = new ArrayList<>();//升级结果同步失败的item
    /**
     * Set when an enter-OTA reply carries errCode 0, and cleared for each new item by
     * startNextItem; while true, compareVersion goes straight to the download request and a BLE
     * item skips the version read.
     */
    boolean upgradedBle;//记录是否已发过1A指令
    /**
     * 记录当前的步骤
     */
    private int currentStep = 0;
    /**
     * False while bodies are still loading; connect and disconnect callbacks return early in that
     * state because upgradeNext itself connects or opens notify once loading ends.
     */
    boolean fileDownloaded;
    /**
     * The number of bodies loaded so far; a loaded item that replaces a pending one still counts.
     */
    private int loadedBodies;
    /**
     * One-based number of the 128-byte block being sent; it is also written into byte 1 of each
     * transfer frame and reset to 1 per item.
     */
    int blockIndex = 1;
    /**
     * Sum of block counts of finished items plus one. If an item ended at blockIndex 50,
     * startNextItem adds 50, so from 1 it becomes 51.
     */
    private int progressOffset = 1;
    /**
     * Progress value passed to onOtaProgress; starts at 1 or at progressOffset for each item and
     * rises by one per acknowledged block.
     */
    private int progressStep;
    /**
     * Total passed to onOtaProgress, taken from OtaUtils.sumSizesExcludingMcub over pendingItems
     * when loading ends and lowered when an item is skipped as already current.
     */
    private int overallProgress = 0;
    /**
     * 当前升级的车辆ID
     */
    String vehicleId = "";
    /**
     * 结果已回调给app时为true，之后连接成功不再继续升级。
     */
    boolean silentUpgrade = false;
    /**
     * Cleared on every disconnect or failed connect for this vehicle, so the next connection opens
     * the channel again.
     */
    boolean notifyOpened;//是否已经开启了通道，避免重复开启
    /**
     * Replaced with the registry handle on each successful connect to vehicleId; every send uses
     * it, and its name prefix "OTA" changes which steps run.
     */
    private BleConnection vehicleDevice;
    /**
     * 上次处理连接成功的时间，用于过滤重复回调
     */
    private long lastConnectTime;
    /**
     * Loaded items are kept one per update mode: the list is scanned backwards so removals do not
     * shift unvisited indices, then the new item is appended. Example: pending [MCUA, HSM] plus a
     * new MCUA gives [HSM, MCUA]. loadedBodies rises either way, so upgradeNext moves on to the
     * next body.
     */
    private OtaDataDownloader.ContentCallback contentCallback = item -> {
        // A null item ends the whole upgrade with 7003 and stops loading the remaining bodies.
        if (item == null) {
            //item为空时不进行后续升级操作，并返回结果到APP。
            notifyResult("", 7003);
        } else {
            //当pendingItems中未存有item时直接将新item加入。
            //当pendingItems中有item时，检查是否包含这个类型，如果包含，则使用新的，不包含直接加入。
            for (int k = pendingItems.size() - 1; k >= 0; k--) {
                OtaSegment i = pendingItems.get(k);
                if (item.getUpdateMode().equals(i.getUpdateMode())) {
                    pendingItems.remove(k);
                }
            }
            // Every item is named with the task number of the current cloud task.
            item.setName(otaData.getTaskNo());
            pendingItems.add(item);
            loadedBodies++;
            upgradeNext();
        }
    };
    /**
     * On success the notify channel is marked open and MTU negotiation starts, whose callback
     * starts the next item; on failure the vehicle is disconnected and the attempt counted.
     */
    private final OpenResultCallback openNotifyCallback = new OpenResultCallback() {

        @Override
        public void onResult(boolean result, QuaririaException exception) {
            LogUtils.d("QuaririaOtaBusiness", "openNotify:" + result + (result ? "" : exception.toString()));
            if (result) {
                LogUtils.i("QuaririaOtaBusiness", "打开Ota通道通知成功");
                notifyOpened = true;
                // The handle is fetched here if none has been set by dispose or by a connect
                // callback.
                if (vehicleDevice == null) {
                    vehicleDevice = BleListenerRegistry.getInstance().getDeviceHandle(vehicleId);
                }
                LogUtils.d("QuaririaOtaBusiness", "去开启ota通道时：device == " + vehicleDevice);
                ((MtuSetter) MtuSetterFactory.getInstance().forVehicle(vehicleId)).setMtu(
                        vehicleDevice,
                        200,
                        mtuCallback);
            } else {
                notifyOpened = false;
                // The counter is shared with mtuCallback; with "<= 5" six failures (counts 0 to 5)
                // each cause a disconnect, and the seventh reports 4007 and resets the count.
                if (reconnectAttempts <= 5) {
                    QuaririaSecureKeyManager.getInstance().disconnectVehicle(vehicleId);
                    reconnectAttempts++;
                } else {
                    notifyResult("", 4007);
                    reconnectAttempts = 0;
                }
            }
        }
    };
    /**
     * Reset to 0 by dispose and whenever the failure budget is exhausted.
     */
    private int reconnectAttempts = 0;
    /**
     * MTU success is the point where an item actually starts; failure uses the same disconnect
     * budget as opening notify.
     */
    private final MtuCallback mtuCallback = new MtuCallback() {
        @Override
        public void onResult(boolean result, QuaririaException exception) {
            LogUtils.d("QuaririaOtaBusiness", "MTU协商回调，result：" + result);
            if (result) {
                startNextItem();
            } else {
                LogUtils.e("QuaririaOtaBusiness", "MTU协商失败，原因：" + exception.getErrorMsg());
                if (reconnectAttempts <= 5) {
                    QuaririaSecureKeyManager.getInstance().disconnectVehicle(vehicleId);
                    reconnectAttempts++;
                } else {
                    notifyResult("", 4007);
                    reconnectAttempts = 0;
                }
            }
        }
    };
    /**
     * Registered in startUpgrade and removed in notifyResult, finishUpgrade and the
     * negative-response path; each callback acts only when the mac equals vehicleId.
     */
    private final QuaririaConnectVehicleListener connectionListener = new QuaririaConnectVehicleListener() {
        @Override
        public void onConnectVehicleSuccess(String mac) {
            super.onConnectVehicleSuccess(mac);
            if (TextUtils.isNotEmpty(mac) && mac.equals(vehicleId)) {
                vehicleDevice = BleListenerRegistry.getInstance().getDeviceHandle(mac);
                // silentUpgrade means a result was already reported to the app, so this connection
                // does not resume the upgrade.
                if (!silentUpgrade) {
                    onBleConnected();
                } else {
                    LogUtils.d("QuaririaOtaBusiness", "连接成功后，发现是第一次告诉app未搜索到车辆后默默升级的");
                }
            } else {
                LogUtils.d("QuaririaOtaBusiness", "连接失败，但是不是当前需要升级的设备。。。");
            }
        }

        @Override
        public void onFailToConnectVehicle(String mac, int error) {
            super.onFailToConnectVehicle(mac, error);
            // The device cache is refreshed and notify state cleared before any branch so a later
            // connection starts from scratch.
            if (TextUtils.isNotEmpty(mac) && mac.equals(vehicleId)) {
                BleTool.refreshDeviceCache(vehicleId);
                silentUpgrade = false;
                notifyOpened = false;
                //未进行升级任务时，连接失败直接报错
                if (pendingItems.isEmpty()) {
                    finishUpgrade(error);
                    return;
                }
                //当文件还未下载时，不处理连接失败逻辑，在下载完了后会去重试连接
                if (!fileDownloaded) {
                    LogUtils.d("QuaririaOtaBusiness", "当文件还未下载时，不处理连接失败逻辑，在下载完了后会去重试连接。");
                } else {
                    // Errors 4007 and 5002 with Bluetooth on retry the connection after 5 s; 7000
                    // is handled like a successful connection; other errors are reported and
                    // synced, and 4010 also sets silentUpgrade.
                    if ((error == 4007 || error == 5002) && BleTool.isBleEnable()) {
                        // The no-argument Handler uses the calling thread's Looper, so this
                        // callback must run on a thread that has one.
                        new Handler().postDelayed(() -> {
                            BleTool.refreshDeviceCache(vehicleId);
                            LogUtils.d("QuaririaOtaBusiness", "已断开连接，但是升级未完成，准备去重新连接");
                            VehicleConnectBusiness.connectVehicle(vehicleId);
                        }, 5000);
                    } else {
                        if (error == 7000) {
                            onBleConnected();
                        } else {
                            if ((fileDownloaded && pendingItems == null) || pendingItems.size() == 0) {
                                notifyResult(updateType, 0);
                            } else {
                                notifyResult(updateType, error);
                                OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(), String.valueOf(error), updateType, null);
                                if (error == 4010) {
                                    silentUpgrade = true;
                                }
                            }
                        }
                    }
                }
            } else {
                LogUtils.d("QuaririaOtaBusiness", "连接失败，但是不是当前需要升级的设备。。。");
            }
        }

        @Override
        public void onDisconnectVehicle(String mac, int closeStatus) {
            super.onDisconnectVehicle(mac, closeStatus);
            if (TextUtils.isNotEmpty(mac) && mac.equals(vehicleId)) {
                Log.i("QuaririaOtaBusiness", "vehicleconnector, onDisconnectVehicle , 是否已升级蓝牙:" + upgradedBle);
                BleTool.refreshDeviceCache(vehicleId);
                notifyOpened = false;
                if (!fileDownloaded) {
                    LogUtils.d("QuaririaOtaBusiness", "当文件还未下载时，不处理断开连接逻辑，在下载完了后会去开启连接。");
                    return;
                }
                new Handler().postDelayed(() -> {
                    BleTool.refreshDeviceCache(vehicleId);
                    LogUtils.d("QuaririaOtaBusiness", "已断开连接，但是升级未完成，准备去重新连接");
                    VehicleConnectBusiness.connectVehicle(vehicleId);
                }, 5000);
            } else {
                LogUtils.d("QuaririaOtaBusiness", "连接失败，但是不是当前需要升级的设备。。。");
            }
        }

        @Override
        public void onReceiveOtaData(String mac, byte[] originalBleData) {
            super.onReceiveOtaData(mac, originalBleData);
            HexUtils.bytesToHex(originalBleData);
            if (originalBleData == null || originalBleData.length <= 0) {
                LogUtils.e("QuaririaOtaBusiness", "onReceiveOtaData, data is empty");
                return;
            }

            switch (OtaUtils.toHexString(originalBleData[0])) {
                case "0x50":
                    // Byte 2 equal to 0x00 selects the A side, per the log text; any other value
                    // selects B.
                    boolean applicationDiagnosisS = originalBleData[2] == (byte) 0x00;
                    LogUtils.i("QuaririaOtaBusiness", "收到诊断会话控制请求成功的响应，使用A面： " + applicationDiagnosisS);
                    OtaDataSender.getInstance().cancelTimeout();
                    // For MCU items the vehicle picks the side. Example: pending [MCUA, MCUB] and
                    // a B answer: moveToNextItem("MCUB") drops MCUA, makes MCUB current and
                    // re-runs compareVersion. A matching answer sends the download request and
                    // drops the other side's item.
                    if (currentItem.getUpdateMode().equals("MCUA")) {
                        if (applicationDiagnosisS) {
                            sendDownloadRequest();
                            removeItem("MCUB");
                            LogUtils.d("QuaririaOtaBusiness", "升级A面时发现车端要求传A面的数据，");
                        } else {
                            moveToNextItem("MCUB");
                            LogUtils.d("QuaririaOtaBusiness", "升级A面时发现车端要求传B面的数据，");
                        }
                    } else if (currentItem.getUpdateMode().equals("MCUB")) {
                        if (!applicationDiagnosisS) {
                            sendDownloadRequest();
                            removeItem("MCUA");
                            LogUtils.d("QuaririaOtaBusiness", "升级B面时发现车端要求传B面的数据，");
                        } else {
                            moveToNextItem("MCUA");
                            LogUtils.d("QuaririaOtaBusiness", "升级B面时发现车端要求传A面的数据，");
                        }
                    } else if (applicationDiagnosisS && currentItem.getUpdateMode().equals("HSM")) {
                        sendDownloadRequest();
                    } else if (applicationDiagnosisS && currentItem.getUpdateMode().equals("BLE")) {
                        sendDownloadRequest();
                    } else {
                        pendingItems.remove(0);
                        startNextItem();
                    }
                    break;
                case "0x67":
                    LogUtils.i("QuaririaOtaBusiness", "收到回复0x67");
                    OtaDataSender.getInstance().cancelTimeout();
                    // Step 2 means this is the seed reply; any other step treats the reply as the
                    // key acceptance and moves on to the diagnostic session.
                    if (currentStep == 2) {
                        byte[] key = OtaUtils.computeAuthCode(originalBleData, vehicleId);
                        LogUtils.i("QuaririaOtaBusiness", "开始发送密钥");
                        currentStep = 3;
                        // Two header bytes plus room for 16 key bytes: a longer key makes
                        // arraycopy throw, a shorter one leaves trailing zeros.
                        byte[] keyData = new byte[18];
                        keyData[0] = (byte) 0x27;
                        keyData[1] = (byte) 0x02;
                        System.arraycopy(key, 0, keyData, 2, key.length);
                        OtaDataSender.getInstance().send(vehicleDevice, keyData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
                    } else {
                        sendDiagnosticSession();
                    }
                    break;
                case "0x74":
                    LogUtils.i("QuaririaOtaBusiness", "收到请求下载成功的响应  ");
                    OtaDataSender.getInstance().cancelTimeout();
                    // A 0x74 reply to the download request starts the first transfer block.
                    sendTransferData();
                    break;
                case "0x76":
                    OtaDataSender.getInstance().cancelTimeout();
                    // A block advances only when notifyCount reaches 2, i.e. after both this reply
                    // and the write success in retryCallback; whichever arrives second sends the
                    // next block.
                    if ((++notifyCount) >= 2) {
                        handleBlockProgress(currentItem.getSize(), blockIndex);
                    }
                    break;
                case "0x77":
                    LogUtils.i("QuaririaOtaBusiness", "收到请求退出成功的响应 ");
                    OtaDataSender.getInstance().cancelTimeout();
                    LogUtils.i("QuaririaOtaBusiness", "开始执行  校验");
                    // Exit acknowledged; step 8 sends the verify request, answered by 0x71.
                    currentStep = 8;
                    byte[] verData = OtaUtils.buildUdsRequest(currentItem, 8, 4);
                    OtaDataSender.getInstance().send(vehicleDevice, verData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
                    break;
                case "0x71":
                    LogUtils.i("QuaririaOtaBusiness", "收到成功响应，当前步骤： 校验   updateMode:" + currentItem.getUpdateMode());
                    // Only BLE items reset the step here; others keep step 8 until the next
                    // request sets it.
                    if (currentItem.getUpdateMode().equals("BLE")) {
                        //BLE校验成功后重置步骤
                        currentStep = 0;
                    }
                    OtaDataSender.getInstance().cancelTimeout();
                    // The item result is synced as "0000"; whether the server rejects it or the
                    // call fails, the item is recorded as failed, dropped from the queue, and the
                    // vehicle disconnected so onDisconnectVehicle reconnects for the next item.
                    OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(), "0000", updateType, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            BaseResponse reportResp = (BaseResponse) responseObj;
                            if (reportResp.getCode() != 0) {
                                if (!failedItems.contains(currentItem)) {
                                    failedItems.add(currentItem);
                                    SPHelper.getIns(AppCache.getInstance().getContext()).setValue(
                                            vehicleId + "key_ota_sync_fail_list",
                                            new Gson().toJson(failedItems));
                                }
                            }
                            LogUtils.d(OtaRequestBusiness.class, "同步ota升级结果：" + reportResp.getCode());
                            BleTool.refreshDeviceCache(vehicleId);
                            //移除已经同步过结果的item
                            pendingItems.remove(0);
                            QuaririaSecureKeyManager.getInstance().disconnectVehicle(vehicleId);
                        }

                        @Override
                        public void onFailure(OkHttpException exception) {
                            if (!failedItems.contains(currentItem)) {
                                failedItems.add(currentItem);
                                SPHelper.getIns(AppCache.getInstance().getContext()).setValue(
                                        vehicleId + "key_ota_sync_fail_list",
                                        new Gson().toJson(failedItems));
                            }
                            LogUtils.d(OtaRequestBusiness.class, "同步ota升级错误：" + exception.getErrorCode());
                            BleTool.refreshDeviceCache(vehicleId);
                            //移除已经同步过结果的item
                            pendingItems.remove(0);
                            QuaririaSecureKeyManager.getInstance().disconnectVehicle(vehicleId);
                        }
                    });
                    break;
                case "0x7f":
                    if (originalBleData.length < 3) {
                        LogUtils.e("QuaririaOtaBusiness", "否定应答长度不合法！！！");
                        return;
                    }
                    String errorCode = OtaUtils.toHexString(originalBleData[2]);
                    // In UDS 0x78 means the response is still pending, so the timeout is restarted
                    // with this frame instead of failing.
                    if (errorCode.equals("0x78")) {
                        OtaDataSender.getInstance().cancelTimeout();
                        OtaDataSender.getInstance().startTimeout(originalBleData);
                    } else {
                        LogUtils.i("QuaririaOtaBusiness", "收到其他否定应答 ");
                        OtaDataSender.getInstance().cancelTimeout();
                        LogUtils.i("QuaririaOtaBusiness", "收到其他否定应答，updateMode = 0 ");
                        // These locals are captured before the shared fields can change.
                        String denyVehicleId = vehicleId;
                        QuaririaOtaListener denyListener = getOtaListener();
                        String denyType = updateType;
                        LogUtils.i("UdsException", "dealOtherDenyCode, errorCode:" + errorCode);
                        // Codes not listed here report the generic 7005; the upgrade is then
                        // stopped and the code is synced below.
                        switch (errorCode) {
                            case "0x11":
                                LogUtils.i("UdsException", "错误原因： 服务不支持");
                                // Most codes report 7005, 0x72 reports 7006 and 0x40 reports 7004;
                                // the app listener is called directly, so the steps below do what
                                // notifyResult would.
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x12":
                                LogUtils.i("UdsException", "错误原因： 子功能不支持");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x13":
                                LogUtils.i("UdsException", "错误原因： 不正确的报文长度或者无效的格式");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x22":
                                LogUtils.i("UdsException", "错误原因： 条件不满足");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x24":
                                LogUtils.i("UdsException", "错误原因： 请求顺序错误");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x31":
                                LogUtils.i("UdsException", "错误原因： 请求超出范围");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x35":
                                LogUtils.i("UdsException", "错误原因： 无效的密钥");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                            case "0x72":
                                LogUtils.i("UdsException", "错误原因： 通用编程错误");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7006);
                                break;
                            case "0x40":
                                LogUtils.i("UdsException", "错误原因： hex版本错误");
                                denyListener.onOtaResult(denyVehicleId, denyType, 7004);
                                break;
                            default:
                                denyListener.onOtaResult(denyVehicleId, denyType, 7005);
                                break;
                        }
                        //停止升级
                        VehicleConnectManager.getInstance().getConnector(vehicleId)
                                .setBleOtaMode(false);
                        // Removing the listener and setting silentUpgrade stop later connection
                        // callbacks from resuming the upgrade; the sync then sends the
                        // negative-response string such as "0x22".
                        QuaririaSecureKeyManager.getInstance().setConnectionListener(null);
                        silentUpgrade = true;
                        //同步升级失败的结果
                        OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(), String.valueOf(errorCode), updateType, null);
                    }
                    break;
                case "0x62":
                    OtaDataSender.getInstance().cancelTimeout();
                    if (originalBleData.length < 3) {
                        LogUtils.i("QuaririaOtaBusiness", "读取到未知版本号");
                        return;
                    }
                    // Up to five version bytes from index 3 are kept: an 8-byte frame gives 5
                    // bytes, a 6-byte frame gives 3, and a 3-byte frame gives an empty array.
                    byte[] versionData = new byte[originalBleData.length - 3 > 5 ? 5 : originalBleData.length - 3];
                    System.arraycopy(originalBleData, 3, versionData, 0, versionData.length);
                    LogUtils.d("QuaririaOtaBusiness", "车端读取的版本号：" + ByteTools.hexBytes2String(versionData));
                    String quaririaVersionString = HexUtils.bytesToHex(versionData);

                    if (currentStep == 10) {
                        LogUtils.i("QuaririaOtaBusiness", "蓝牙版本:" + quaririaVersionString);
                    } else if (currentStep == 11) {
                        LogUtils.i("QuaririaOtaBusiness", "MCU版本:" + quaririaVersionString);
                    } else if (currentStep == 12) {
                        LogUtils.i("QuaririaOtaBusiness", "HSM版本:" + quaririaVersionString);
                    }
                    // OtaUtils.searchOtaBody finds the cloud body for updateType among otaBodies;
                    // the result is dereferenced at once, so a body must be found.
                    OtaBody otaBody = (OtaBody) OtaUtils.searchOtaBody(new Object[]{otaBodies, updateType},
                            907732287, -907732287, (int) System.currentTimeMillis());

                    String cloudVersionHex = otaBody.getVersion();

                    LogUtils.d("QuaririaOtaBusiness", "云端获取的版本原号：" + cloudVersionHex);
                    LogUtils.d("QuaririaOtaBusiness", "车端获取的版本原号：" + ByteTools.hexBytes2String(versionData));

                    // Both versions are compared as numbers through ByteTools.bytesToLong; the
                    // cloud hex string is first turned into bytes.
                    long yunVersionNumber = ByteTools.bytesToLong(ByteTools.hexStringToBytes(cloudVersionHex));
                    long cheVersionNumber = ByteTools.bytesToLong(versionData);
                    LogUtils.d("QuaririaOtaBusiness", "云端版本号：" + yunVersionNumber + "  车端版本号：" + cheVersionNumber);
                    // When the cloud version is not newer the item is skipped: progress is
                    // reduced, "0000" synced, the item dropped and the next started without
                    // disconnecting; otherwise compareVersion continues the upgrade.
                    if (yunVersionNumber <= cheVersionNumber) {
                        //不需要升级时从总进度中扣除当前item的大小
                        if (currentItem != null && overallProgress > currentItem.getSize()) {
                            overallProgress -= currentItem.getSize();
                        }
                        LogUtils.e("QuaririaOtaBusiness", updateType + "不需要升级**************************************************************************");
                        //同步升级结果
                        OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(), "0000", updateType, new DisposeDataListener() {
                            @Override
                            public void onSuccess(Object responseObj) {
                                BaseResponse reportResp = (BaseResponse) responseObj;
                                if (reportResp.getCode() != 0) {
                                    if (!failedItems.contains(currentItem)) {
                                        failedItems.add(currentItem);
                                        SPHelper.getIns(AppCache.getInstance().getContext()).setValue(
                                                vehicleId + "key_ota_sync_fail_list",
                                                new Gson().toJson(failedItems));
                                    }
                                }
                                LogUtils.d(OtaRequestBusiness.class, "同步ota升级结果：" + reportResp.getCode());
                                BleTool.refreshDeviceCache(vehicleId);
                                //移除已经同步过结果的item
                                pendingItems.remove(0);
                                startNextItem();
                            }

                            @Override
                            public void onFailure(OkHttpException exception) {
                                if (!failedItems.contains(currentItem)) {
                                    failedItems.add(currentItem);
                                    SPHelper.getIns(AppCache.getInstance().getContext()).setValue(
                                            vehicleId + "key_ota_sync_fail_list",
                                            new Gson().toJson(failedItems));
                                }
                                LogUtils.d(OtaRequestBusiness.class, "同步ota升级错误：" + exception.getErrorCode());
                                BleTool.refreshDeviceCache(vehicleId);
                                //移除已经同步过结果的item
                                pendingItems.remove(0);
                                startNextItem();
                            }
                        });
                    } else {
                        compareVersion();
                    }
                    break;
            }
        }
    };
    /**
     * Receives results of the version-read sends; a TIMEOUT means no version reply came, and the
     * upgrade then continues as if the item needs updating, while any other code is reported.
     */
    private QuaririaOtaListener otaResultListener = new QuaririaOtaListener() {
        @Override
        public void onOtaResult(String vehicleId, String type, int quaririaErrorCode) {
            super.onOtaResult(vehicleId, type, quaririaErrorCode);
            if (quaririaErrorCode == QuaririaErrorCode.TIMEOUT) {
                compareVersion();
            } else {
                notifyResult(type, quaririaErrorCode);
            }
        }
    };
    private int notifyCount = 0;
    /**
     * Control frames ignore write results; their progress depends on vehicle replies and
     * OtaDataSender's timeout.
     */
    private BleWriteCallback sendCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
        }

        @Override
        public void onWriteFailure(BleError exception) {
        }
    };
    /**
     * Used only for transfer blocks, where a write success is one of the two events that advance
     * to the next block.
     */
    private BleWriteCallback retryCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            notifyCount++;
            if (notifyCount >= 2) {
                handleBlockProgress(currentItem.getSize(), blockIndex);
            }
        }

        @Override
        public void onWriteFailure(BleError exception) {
        }
    };

    /**
     * Creates an empty listener on first use so callers never get null.
     */
    public QuaririaOtaListener getOtaListener() {
        if (otaListener == null) {
            otaListener = new QuaririaOtaListener() {
            };
        }
        return otaListener;
    }

    /**
     * Replaces the app listener; events after this call go to the new one.
     */
    public void setOtaListener(QuaririaOtaListener quaririaOtaListener) {
        this.otaListener = quaririaOtaListener;
    }

    private QuaririaOtaListener otaListener;

    public static OtaBusiness getInstance() {
        return instance;
    }

    /**
     * Sends a progress event with total 100 and step 0 before anything else, then resets state,
     * installs the connection listener and requests the task.
     */
    public final void startUpgrade(String vehicleId) {
        if (otaListener == null) {
            otaListener = new QuaririaOtaListener() {
            };
        }
        if (otaListener != null) {
            otaListener.onOtaProgress(vehicleId, 100, 0, "");
        }
        dispose(vehicleId);
        QuaririaSecureKeyManager.getInstance().setConnectionListener(connectionListener);
        OtaRequestBusiness.downloadOta(vehicleId, new QuaririaOtaDownloadListener() {

            @Override
            public void onDownLoad(OtaDataBean data, int errCode) {
                // A zero code with no bodies is reported as success; otherwise the queue and
                // counters are cleared before upgradeNext loads the first body.
                if (errCode == 0) {
                    otaData = data;
                    otaBodies = data.getUpdateData().getBody();
                    pendingItems.clear();
                    loadedBodies = 0;
                    if (otaBodies == null || otaBodies.size() <= 0) {
                        notifyResult("", 0);
                    } else {
                        fileDownloaded = false;
                        upgradeNext();
                    }
                } else {
                    LogUtils.d("QuaririaOtaBusiness", "获取OTA数据失败：" + errCode);
                    notifyResult("", errCode);
                }
            }
        });
    }

    /**
     * 重置的操作
     */
    private void dispose(String vehicleId) {
        // Restores per-run counters and flags; fileDownloaded, pendingItems and notifyCount are
        // set elsewhere in the flow.
        notifyOpened = false;
        silentUpgrade = false;
        currentStep = 0;
        blockIndex = 1;
        progressOffset = 1;
        progressStep = 1;
        overallProgress = 0;
        upgradedBle = false;
        reconnectAttempts = 0;
        if (failedItems != null && failedItems.size() > 0) {
            failedItems.clear();
        }
        // The persisted fail list is cleared under the previous vehicleId, because the field is
        // reassigned only after this call.
        SPHelper.getIns(AppCache.getInstance().getContext()).setValue(
                this.vehicleId + "key_ota_sync_fail_list",
                "");
        this.vehicleId = vehicleId;
        vehicleDevice = BleListenerRegistry.getInstance().getDeviceHandle(vehicleId);
    }

    /**
     * Called first after the task download and then after each loaded body. Example with 3 bodies:
     * loadedBodies 0, 1 and 2 each load one body 300 ms later; at 3 loading ends.
     */
    private void upgradeNext() {
        if (otaBodies.size() > loadedBodies) {
            fileDownloaded = false;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The next body to load is chosen by loadedBodies, so bodies download one at a
                // time, in order, 300 ms apart.
                OtaDataDownloader.loadContent(otaBodies.get(loadedBodies), contentCallback);
            }, 300);
        } else {
            // Loading done: the progress total is computed, then a connection status of 0 opens
            // notify after 2 s, and any other status requests a connection whose success callback
            // leads to onBleConnected.
            fileDownloaded = true;
            overallProgress = OtaUtils.sumSizesExcludingMcub(pendingItems);
            if (QuaririaSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleId) == 0) {
                new Handler().postDelayed(() -> {
                    LogUtils.i("QuaririaOtaBusiness", "蓝牙连接，未刷新缓存，currentStep：" + currentStep);
                    BleTool.refreshDeviceCache(vehicleId);
                    LogUtils.i("QuaririaOtaBusiness", "蓝牙连接，已刷新缓存，是否已升级完BLE：" + upgradedBle);
                    if (notifyOpened) {
                        LogUtils.d("QuaririaOtaBusiness", "已开起过了nofity，不再重复开启。");
                        return;
                    }
                    ((BleNotifyOpener) CompatFactory.getInstance().forVehicle(vehicleId)).openOtaNotify(vehicleDevice, vehicleId, openNotifyCallback);
                }, 2000);
            } else {
                QuaririaSecureKeyManager.getInstance().connectVehicle(vehicleId);
            }
        }
    }

    public final void onBleConnected() {
        // Calls within 1000 ms of the last handled one are dropped; the timestamp is set before
        // the download check, so an early call still blocks a duplicate.
        if (System.currentTimeMillis() - lastConnectTime < 1000) {
            Log.e("QuaririaOtaBusiness", "连续收到onBleConnectSuccess， 不重复处理");
            return;
        }
        Log.i("QuaririaOtaBusiness", "Ota连接成功，准备发送ota数据");
        lastConnectTime = System.currentTimeMillis();
        Log.i("QuaririaOtaBusiness", "  是否已升级BLE: " + upgradedBle + " currentStep:" + currentStep);
        BleTool.refreshDeviceCache(vehicleId);
        if (!fileDownloaded) {
            LogUtils.d("QuaririaOtaBusiness", "连接成功，但是OTA文件还未下载，等OTA下载完了后会走那条路打开notifyCation");
            return;
        }
        // 没有待升级的item时直接结束
        if (pendingItems.isEmpty()) {
            finishUpgrade(0);
            return;
        }

        // The 2 s delay precedes opening notify; an already open channel is not opened again, and
        // its callback chain starts the next item.
        new Handler().postDelayed(() -> {
            LogUtils.i("QuaririaOtaBusiness", "蓝牙连接，未刷新缓存，currentStep：" + currentStep);
            BleTool.refreshDeviceCache(vehicleId);
            LogUtils.i("QuaririaOtaBusiness", "蓝牙连接，已刷新缓存，是否已升级完BLE：" + upgradedBle);
            if (notifyOpened) {
                LogUtils.d("QuaririaOtaBusiness", "已开起过了nofity，不再重复开启。");
                return;
            }
            ((BleNotifyOpener) CompatFactory.getInstance().forVehicle(vehicleId)).openOtaNotify(vehicleDevice, vehicleId, openNotifyCallback);
        }, 2000);
    }

    /**
     * Chooses the version read for the item, answered with 0x62 and routed to otaResultListener; a
     * type matching no case sends nothing.
     */
    private void dispatchUpdateType() {
        switch (updateType) {
            case "MCUA":
            case "MCUB":
                currentStep = 11;
                OtaDataSender.getInstance().send(vehicleDevice, EmptyBytes.emptyBytesD, updateType, otaResultListener, sendCallback);
                break;
            case "HSM":
                currentStep = 12;
                OtaDataSender.getInstance().send(vehicleDevice, EmptyBytes.emptyBytesF, updateType, otaResultListener, sendCallback);
                break;
            case "BLE":
                String devName = vehicleDevice.getName();
                LogUtils.i("QuaririaOtaBusiness", "devName:" + devName + "   是否已发过1A：" + upgradedBle);

                // A BLE item on a device whose name starts with "OTA", or one whose enter-OTA was
                // already acknowledged, skips the version read and starts the seed request after 2
                // s.
                if (devName.startsWith("OTA") || upgradedBle) {
                    String type = updateType;
                    new Handler().postDelayed(() -> dispatchStep(type), 2000);
                } else {
                    currentStep = 10;
                    OtaDataSender.getInstance().send(vehicleDevice, EmptyBytes.emptyBytesE, updateType, otaResultListener, sendCallback);
                }
                break;
        }
    }

    /**
     * Turns the connector's BLE OTA mode off, reports the result and removes the connection
     * listener; the queue itself is left as it is.
     */
    private void notifyResult(String type, int quaririaErrorCode) {
        VehicleConnectManager.getInstance().getConnector(vehicleId)
                .setBleOtaMode(false);
        if (otaListener == null) {
            otaListener = new QuaririaOtaListener() {
            };
        }
        if (otaListener != null) {
            otaListener.onOtaResult(vehicleId, type, quaririaErrorCode);
            QuaririaSecureKeyManager.getInstance().setConnectionListener(null);
        }
    }

    /**
     * Sends the enter-OTA command chosen by item type and handles its reply; a type matching no
     * case leaves the command data unset.
     */
    private void sendGoToOta(final String type) {
        Log.i("QuaririaOtaBusiness", "sendGoToOtaCommand, type:" + type);
        OtaRequest bleData = new OtaRequest();
        bleData.setVehicleId(vehicleId);
        switch (type) {
            case "MCUA":
            case "MCUB":
                bleData.setGoToOtaData(EmptyBytes.emptyBytesA);
                break;
            case "BLE":
                bleData.setGoToOtaData(EmptyBytes.emptyBytesB);
                break;
            case "HSM":
                bleData.setGoToOtaData(EmptyBytes.emptyBytesC);
                break;
        }
        LogUtils.i("QuaririaOtaBusiness", "sendData:" + HexUtils.bytesToHex(bleData.getGoToOtaData()));

        BleServiceFactory.getInstance().forVehicle(vehicleId)
                .sendData(vehicleDevice, bleData, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                    }

                    @Override
                    public void onWriteFailure(BleError exception) {
                        LogUtils.e("QuaririaOtaBusiness", "001A指令发送失败：" + exception.getErrorCode() + ":"+ exception.getMessage());
                        // A failed write is reported as 7008 without a cloud sync.
                        notifyResult(type, 7008);
                    }
                }, new ResultCallback() {
                    @Override
                    public void onResult(Object responseObj, BleWholeProtocol dataObj) {
                        long errorCode = ((OtaResponse) responseObj).getErrCode();

                        LogUtils.i("QuaririaOtaBusiness", "收到进入OTA的回复,  errorCode:" + errorCode);
                        // errCode 0 marks the command as sent; a BLE item then waits for the link
                        // to drop, and the reconnect path runs startNextItem again, while other
                        // types start their UDS steps after 2 s.
                        if (errorCode == 0) {
                            upgradedBle = true;
                            if (type.equals("BLE")) {
                                LogUtils.i("QuaririaOtaBusiness", "升级蓝牙时1A指令成功，等待断开连接");
                                return;
                            }
                            new Handler().postDelayed(() -> dispatchStep(type), 2000);
                        } else if (errorCode == -107) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + errorCode);
                            notifyResult(updateType, 7002);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7002", updateType, null);
                        } else if (errorCode == -105) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + errorCode);
                            notifyResult(updateType, 7001);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7001", updateType, null);
                        } else if (errorCode == -108) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + errorCode);
                            notifyResult(updateType, 7009);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7009", updateType, null);
                        } else {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + errorCode);
                            notifyResult(updateType, 7008);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(), "7008", updateType, null);
                        }
                    }

                    @Override
                    public void onError(ProtocolException exception) {
                        Log.i("QuaririaOtaBusiness", "OTA准备请求未通过, description:" + exception.getDescription());
                        // Protocol errors use the same mapping after ByteTools.byteToInt, except
                        // that the last branch syncs the raw exception code.
                        if (exception.getCode() == ByteTools.byteToInt((byte) -107)) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + exception.getCode());
                            notifyResult(updateType, 7002);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7002", updateType, null);
                        } else if (exception.getCode() == ByteTools.byteToInt((byte) -105)) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + exception.getCode());
                            notifyResult(updateType, 7001);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7001", updateType, null);
                        } else if (exception.getCode() == ByteTools.byteToInt((byte) -108)) {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + exception.getCode());
                            notifyResult(updateType, 7009);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    "7009", updateType, null);
                        } else {
                            LogUtils.e("QuaririaOtaBusiness", "OTA准备请求未通过 , errorCode:" + exception.getCode());
                            notifyResult(updateType, 7008);
                            silentUpgrade = true;
                            OtaRequestBusiness.syncOtaResult(vehicleId, otaData.getTaskNo(),
                                    String.valueOf(exception.getCode()), updateType, null);
                        }
                    }
                });
    }

    /**
     * BLE items start with the seed request (step 2), whose 0x67 reply leads to the key and then
     * the session; all other types start with the diagnostic session.
     */
    private void dispatchStep(String type) {
        switch (type) {
            case "BLE":
                LogUtils.i("QuaririaOtaBusiness", "开始执行  请求种子");
                currentStep = 2;
                byte[] searchSeedData = OtaUtils.buildUdsRequest(currentItem, 2, 2);
                OtaDataSender.getInstance().send(vehicleDevice, searchSeedData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
                break;
            default:
                sendDiagnosticSession();
                break;
        }
    }

    /**
     * Step 1; the 0x50 reply decides whether this item or the other MCU side is downloaded.
     */
    private void sendDiagnosticSession() {
        LogUtils.i("QuaririaOtaBusiness", "开始执行  执行诊断会话控制请求,type:" + currentItem.getUpdateMode());
        currentStep = 1;
        byte[] diagnosticSessionData = OtaUtils.buildUdsRequest(currentItem, 1, 3);
        OtaDataSender.getInstance().send(vehicleDevice, diagnosticSessionData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
    }

    /**
     * Step 5; the 0x74 reply starts the block transfer.
     */
    private void sendDownloadRequest() {
        LogUtils.i("QuaririaOtaBusiness", "开始执行  请求下载");
        currentStep = 5;
        byte[] downloadData = OtaUtils.buildUdsRequest(currentItem, 5, 11);
        OtaDataSender.getInstance().send(vehicleDevice, downloadData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
    }

    /**
     * Builds a 130-byte frame: 0x36, the block counter, then 128 payload bytes from offset (index
     * - 1) << 7. Example: memoryLength 300 and size 3 send bytes 0 to 127, 128 to 255, then 300 %
     * 128 = 44 bytes from 256, with frame bytes 46 to 129 left 0xFF. itemData must hold every byte
     * that is copied.
     */
    private void sendTransferData() {
        currentStep = 6;
        byte[] data = new byte[130];
        Arrays.fill(data, (byte) 0xFF);
        data[0] = (byte) 0x36;
        if (currentItem == null) {
            notifyResult(updateType, 1);
            return;
        }
        // Reset for each block so the two acknowledgements are counted afresh.
        notifyCount = 0;
        OtaDataSender sender = OtaDataSender.getInstance();
        BleConnection device = vehicleDevice;
        int totalBlocks = currentItem.getSize();
        int index = blockIndex;
        OtaSegment item = currentItem;
        QuaririaOtaListener listener = getOtaListener();
        BleWriteCallback callback = retryCallback;
        data[1] = HexUtils.intToByte(index);
        // The sender's listener, device and mode fields are set before the send, which uses them
        // for this block.
        OtaDataSender.getInstance().listener = listener;
        OtaDataSender.getInstance().device = device;
        sender.updateMode = item.getUpdateMode();
        byte[] itemData = item.getData();
        int memoryLength = item.getMemoryLength();
        // 每块128字节，最后一块只拷贝剩余部分
        int length = 128;
        if (index < totalBlocks) {
            System.arraycopy(itemData, (index - 1) << 7, data, 2, 128);
        } else {
            int remainder = memoryLength % 128;
            if (remainder != 0) {
                length = remainder;
            }
            LogUtils.i("OtaDataSender", " reminderLength : " + length);
            System.arraycopy(itemData, (index - 1) << 7, data, 2, length);
        }
        sender.send(device, data, item.getUpdateMode(), listener, callback);
        if (otaListener == null) {
            otaListener = new QuaririaOtaListener() {
            };
        }
        if (otaListener != null) {
            // Progress is reported after every block with the running step against the overall
            // total.
            otaListener.onOtaProgress(vehicleId, overallProgress, progressStep, updateType);
        }

    }

    /**
     * Drops the head item; if the new head is the side the vehicle asked for it becomes current
     * with blockIndex 1. upgradedBle is not reset here, so an acknowledged enter-OTA lets
     * compareVersion go straight to the download request.
     */
    private void moveToNextItem(String type) {
        pendingItems.remove(0);
        if (pendingItems == null || pendingItems.size() == 0) {
            startNextItem();
        } else {
            String nextType = pendingItems.get(0).getUpdateMode();
            if (nextType.equals(type)) {
                blockIndex = 1;
                currentItem = pendingItems.get(0);
                updateType = nextType;
                compareVersion();
            } else {
                startNextItem();
            }
        }
    }

    /**
     * Removes only the first item of that mode; breaking right after the removal keeps the
     * for-each iterator from throwing ConcurrentModificationException.
     */
    private void removeItem(String type) {
        for (OtaSegment bd : pendingItems) {
            if (bd.getUpdateMode().equals(type)) {
                pendingItems.remove(bd);
                LogUtils.d("QuaririaOtaBusiness", "移除：" + type);
                break;
            }
        }
    }

    /**
     * Sends progress 100 of 100 at once and the result 5 s later on the main looper.
     */
    private void finishUpgrade(int errorCode) {
        LogUtils.e("QuaririaOtaBusiness", "升级完成");
        BleTool.refreshDeviceCache(vehicleId);
        VehicleConnectManager.getInstance().getConnector(vehicleId)
                .setBleOtaMode(false);
        QuaririaSecureKeyManager.getInstance().setConnectionListener(null);
        if (otaListener == null) {
            otaListener = new QuaririaOtaListener() {
            };
        }
        if (otaListener != null) {
            otaListener.onOtaProgress(vehicleId, 100, 100, updateType);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                notifyResult(updateType, errorCode);
            }, 5000);
        }
    }

    /**
     * Advances the progress offset by the previous item's block count, picks the step start (1
     * while no item has left the queue, else progressOffset), reorders for BLE, then dispatches
     * the head item.
     */
    void startNextItem() {
        if (pendingItems.isEmpty()) {
            finishUpgrade(0);
        } else {
            upgradedBle = false;
            if (blockIndex > 1) {
                progressOffset += blockIndex;
            }
            blockIndex = 1;
            if (pendingItems.size() == otaBodies.size()) {
                progressStep = 1;
            } else {
                progressStep = progressOffset;
            }
            // Must run before the head is read, since it may move the BLE item to the front.
            prioritizeBle();
            currentItem = pendingItems.get(0);
            if (currentItem == null) {
                finishUpgrade(0);
                return;
            }
            updateType = currentItem.getUpdateMode();
            LogUtils.i("QuaririaOtaBusiness", "checkUpdateList, type:" + updateType);
            VehicleConnectManager.getInstance().getConnector(vehicleId)
                    .setBleOtaMode(true);
            dispatchUpdateType();
        }
    }

    /**
     * On a device whose name starts with "OTA" and with more than one item, the first BLE item is
     * moved to the front: [MCUA, BLE, HSM] becomes [BLE, MCUA, HSM].
     */
    private void prioritizeBle() {
        String devName = vehicleDevice.getName();
        if (devName.startsWith("OTA") && pendingItems.size() > 1) {
            OtaSegment bleUpdateData = null;
            for (OtaSegment pendingItem : pendingItems) {
                if (pendingItem.getUpdateMode().equals("BLE")) {
                    bleUpdateData = pendingItem;
                    pendingItems.remove(pendingItem);
                    break;
                }
            }
            if (bleUpdateData != null) {
                pendingItems.add(0, bleUpdateData);
            }
        }
    }

    /**
     * Continues an item that needs updating: an "OTA" device name goes straight to the UDS steps
     * after 2 s, an acknowledged enter-OTA goes to the download request, and otherwise the
     * enter-OTA command is sent.
     */
    private void compareVersion() {
        String devName = vehicleDevice.getName();
        LogUtils.i("QuaririaOtaBusiness", "devName:" + devName);
        if (devName.startsWith("OTA")) {
            String taskKey = updateType;
            new Handler().postDelayed(() -> dispatchStep(taskKey), 2000);
        } else if (upgradedBle) {
            sendDownloadRequest();
        } else {
            sendGoToOta(currentItem.getUpdateMode());
        }
    }

    /**
     * Example with 3 blocks: after blocks 1 and 2 the next block is sent, and after block 3 the
     * exit request (step 7) is sent, answered by 0x77.
     */
    private void handleBlockProgress(int totalBlocks, int currentBlock) {
        if (currentBlock < totalBlocks) {
            blockIndex++;
            progressStep++;
            sendTransferData();
        } else {
            LogUtils.i("QuaririaOtaBusiness", "Hex发送完成, 请求退出Hex发送  ");
            LogUtils.i("QuaririaOtaBusiness", "开始执行  请求退出传输");
            currentStep = 7;
            byte[] exitData = OtaUtils.buildUdsRequest(currentItem, 7, 1);
            OtaDataSender.getInstance().send(vehicleDevice, exitData, currentItem.getUpdateMode(), getOtaListener(), sendCallback);
        }
    }
}
