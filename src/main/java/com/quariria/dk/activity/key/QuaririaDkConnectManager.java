/*
 * Connects the stored vehicles through the secure-key SDK one at a time, using the shared
 * `vehicles` list as a work queue. `connectVehicle` sets up the SDK and runs `connect` once the
 * secure key is ready. `connect` loads the list from the database, registers the listener, and
 * starts the chain from the last-used vehicle, but only if that vehicle's role is owner.
 * `checkVehicleState` asks the server for the vehicle's status and either requests an SDK
 * connection or drops the vehicle and moves on to the new head of the list. Both SDK callbacks
 * remove the finished ECU and continue with the next entry, so the chain runs until the list is
 * empty.
 */
package com.quariria.dk.activity.key;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;
import cn.com.galvebex.skc.listener.DSPSDKConnectVehicleListener;

import com.google.gson.Gson;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.vehicle.QuaririaGetVehicleStatusRequest;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.DkVehicleStatus;
import com.quariria.dk.http.response.vehicles.QuaririaGetVehicleStatusResponse;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaDSPManager;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class QuaririaDkConnectManager {

    /**
     * Created eagerly, so every caller of `getInstance` shares one queue and one listener.
     */
    private static final QuaririaDkConnectManager instance = new QuaririaDkConnectManager();

    private final String TAG = QuaririaDkConnectManager.class.getSimpleName();

    /**
     * Entries are removed as each one is handled; the queue is consumed from index 0 and replaced
     * whenever `connect` runs.
     */
    ArrayList<VehicleBean> vehicles;

    private QuaririaDkConnectManager() {
    }

    public static QuaririaDkConnectManager getInstance() {
        return instance;
    }

    public ArrayList<VehicleBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(final ArrayList<VehicleBean> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * Config setup and the device-id log run first, on every call, before the secure-key
     * initialization status is checked.
     */
    public void connectVehicle() {

        //初始化dsp sdk 配置更新并获取 deviceId
        QuaririaDSPManager.initDSPConfig();
        DkLogUtils.i(TAG, "deviceId ===  " + DSPSDKSecureKeyManager.getInstance().getDeviceId());
        DkLogUtils.i(TAG, "DKP_VERSION_NAME ===  1.1.17");

        // 安全初始化
        if (DSPSDKSecureKeyManager.getInstance().getInitializationStatus() != 0) {
            DSPSDKSecureKeyManager.getInstance().initSecureKey(QuaririaDkConfig.getDkAppId(), result -> {
                DkLogUtils.i(TAG, "安全初始化结果：" + result);
                if (result == 0) {
                    connect();
                }
            });
        } else {
            connect();
        }
    }

    public void connect() {
        ArrayList<VehicleBean> vehicleBeans = DKDBManager.getInstance().queryVehicles();
        // On a null or empty database result nothing happens, and the connection listener is not
        // registered.
        if (vehicleBeans != null && vehicleBeans.size() != 0) {
            setVehicles(vehicleBeans);
            VehicleBean vehicleBean = new Gson().fromJson(QuaririaPluginSPUtils.getIns(QuaririaPluginApplicationUtils.getCurApplication()).getValue("quariria_elc_dk_last_vehicle"), VehicleBean.class);
            // The listener is registered before any connection request, so that every SDK callback
            // can advance the queue.
            DSPSDKSecureKeyManager.getInstance().setConnectionListener(connectVehicleListener);
            // The chain starts from the stored last vehicle rather than from index 0. If that
            // vehicle is absent or not an owner, no connection is attempted.
            if (vehicleBean != null && vehicleBean.getRoleType() == RoleType.OWNER.getType()) {
                checkVehicleState(vehicleBean);
            }
        }

    }

    /**
     * Success and failure both advance the queue, so one unreachable vehicle does not block the
     * rest.
     */
    DSPSDKConnectVehicleListener connectVehicleListener = new DSPSDKConnectVehicleListener() {
        @Override
        public void onConnectVehicleSuccess(String ecuId) {
            super.onConnectVehicleSuccess(ecuId);
            connectNextVehicle(ecuId);
        }

        @Override
        public void onFailToConnectVehicle(String ecuId, int errorCode) {
            super.onFailToConnectVehicle(ecuId, errorCode);
            connectNextVehicle(ecuId);
        }
    };

    /**
     * 查询车辆状态
     */
    public void checkVehicleState(VehicleBean vehicleBean) {
        // A vehicle without a VIN cannot be queried, and one without an ECU id cannot be
        // connected. It is dropped and the new head is tried, recursing until a usable vehicle is
        // found or the list is empty.
        if (QuaririaPluginTextUtils.isEmpty(vehicleBean.getVinNo()) ||
                QuaririaPluginTextUtils.isEmpty(vehicleBean.getEcuId())) {
            getVehicles().remove(vehicleBean);
            if (getVehicles().size() > 0) {
                checkVehicleState(getVehicles().get(0));
            }
            return;
        }
        QuaririaGetVehicleStatusRequest request = new QuaririaGetVehicleStatusRequest();
        request.setVinNo(vehicleBean.getVinNo());
        QuaririaPluginRequestCenter.getVehicleStatus(request, new QuaririaDisposeDataListener<QuaririaGetVehicleStatusResponse>() {
            @Override
            public void onSuccess(QuaririaGetVehicleStatusResponse rawData) {
                if (rawData != null && rawData.isSuccess() && rawData.getData() != null) {
                    DkLogUtils.d(TAG, "查询车辆状态返回值：" + new Gson().toJson(rawData));
                    //合同超时的车辆不连接
                    if (rawData.getData().getStatus() != DkVehicleStatus.CONTRACT_TIMEOUT.getStatus()) {
                        DSPSDKSecureKeyManager.getInstance().connectVehicle(vehicleBean.getEcuId());
                        return;
                    }
                }
                // Reached for a failed, empty or contract-timeout response; the vehicle is skipped
                // without any connection attempt.
                getVehicles().remove(vehicleBean);
                if (getVehicles().size() > 0) {
                    checkVehicleState(getVehicles().get(0));
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                // A network failure is treated like an unusable status: drop the vehicle and
                // continue.
                getVehicles().remove(vehicleBean);
                if (getVehicles().size() > 0) {
                    checkVehicleState(getVehicles().get(0));
                }
            }
        });
    }

    private void connectNextVehicle(String ecuId) {
        //vehicles 为空时不进行后续操作
        if(getVehicles() == null || getVehicles().size() == 0) {
            return;
        }
        // The iterator's `remove` avoids a ConcurrentModificationException and drops every entry
        // with the matching ECU id. For example, with [A(ecu1), B(ecu2)] and callback ecu1, the
        // list becomes [B] and B is checked next.
        Iterator<VehicleBean> iterator = getVehicles().iterator();
        while (iterator.hasNext()) {
            VehicleBean vehicle = iterator.next();
            if (QuaririaPluginTextUtils.isNotEmpty(vehicle.getEcuId()) && vehicle.getEcuId().equals(ecuId)) {
                iterator.remove();
            }
        }
        if (getVehicles().size() > 0) {
            checkVehicleState(getVehicles().get(0));
        }
    }
}
