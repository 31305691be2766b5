package com.quariria.key.cache;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.tools.SPHelper;

/**
 * ble校准信息缓存
 *
 */
public class BleCalibrateCache extends CacheBase {
    /**
     * Every field is stored in SharedPreferences under a prefix plus "_" plus vehicleId, one set
     * per vehicle.
     */
    private String bleVersion = "";
    private String vehicleModel = "";
    /**
     * 校准。
     */
    private String calibrateData;

    /**
     * vehicleId.
     */
    private String vehicleId;

    /**
     * 上一次写入的数据
     */
    private String lastWriteData;

    private int simpleCalibrateType = 0;
    /**
     * Gets ble version.
     *
     * @return the ble version
     */
    public String getBleVersion() {
        return bleVersion;
    }

    /**
     * Gets calibrateData.
     *
     * @return the calibrate data
     */
    public String getCalibrateData() {
        return calibrateData;
    }

    /**
     * Gets vehicle model.
     *
     * @return the vehicle model
     */
    public String getVehicleModel() {
        return vehicleModel;
    }

    /**
     * Instantiates a new Ble calibrate cache. 单例
     */
    private BleCalibrateCache() {
    }

    private static BleCalibrateCache instance = new BleCalibrateCache();

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static BleCalibrateCache getInstance() {
        return instance;
    }

    @Override
    public BleCalibrateCache init(Context context) {
        // Reloads only when the stored vehicle id differs from the cached one. vehicleId is null
        // until the first reload, so the first call always reloads.
        if (SPHelper.getIns(context).getVehicleId().equals(vehicleId)) {
            return this;
        }
        return reload(context);
    }

    @Override
    protected BleCalibrateCache reload(Context context) {
        return load(context, SPHelper.getIns(context).getVehicleId());
    }

    /**
     * Loads the stored fields of the given vehicle.
     */
    private BleCalibrateCache load(Context context, String vehicleId) {
        this.vehicleId = vehicleId;
        calibrateData = SPHelper.getIns(context).getValue("BleCalibrate_" + vehicleId);
        bleVersion = SPHelper.getIns(context).getValue("BleVersion_" + vehicleId);
        vehicleModel = SPHelper.getIns(context).getValue("VehicleModel_" + vehicleId);
        lastWriteData = SPHelper.getIns(context).getValue("BleLastWrite_" + vehicleId);
        // Defaults to "0" when absent. Integer.parseInt throws NumberFormatException if the stored
        // value is not an integer.
        simpleCalibrateType = Integer.parseInt(SPHelper.getIns(context).getValue("BleCalibrateType_" + vehicleId, "0"));
        return this;
    }

    @Override
    public void onSave(Context context) {
        // Keys use the current vehicleId field, which every setter overwrites. A setter call for
        // another vehicle first loads that vehicle's stored fields, so this saves its own values.
        SPHelper.getIns(context).setValue("BleCalibrate_" + vehicleId, calibrateData);
        SPHelper.getIns(context).setValue("BleVersion_" + vehicleId, bleVersion);
        SPHelper.getIns(context).setValue("VehicleModel_" + vehicleId, vehicleModel);
        SPHelper.getIns(context).setValue("BleLastWrite_" + vehicleId, lastWriteData);
        SPHelper.getIns(context).setValue("BleCalibrateType_" + vehicleId, simpleCalibrateType);
    }

    /**
     * Sets calibrate data.
     *
     * @param vehicleId     the vehicle id
     * @param calibrateData the calibrate data
     * @return the calibrate data
     */
    public BleCalibrateCache setCalibrateData(String vehicleId, String calibrateData) {
        // Setters change memory only; onSave persists them.
        loadIfOther(vehicleId);
        this.calibrateData = calibrateData;
        this.vehicleId = vehicleId;
        return this;
    }

    /**
     * Sets calibrate data.
     *
     * @param vehicleId     the vehicle id
     * @param calibrateType the calibrate type
     * @param calibrateData the calibrate data
     * @return the ble calibrate cache
     */
    public BleCalibrateCache setCalibrateData(String vehicleId, int calibrateType, String calibrateData) {
        loadIfOther(vehicleId);
        this.calibrateData = calibrateData;
        this.vehicleId = vehicleId;
        this.simpleCalibrateType = calibrateType;
        return this;
    }

    /**
     * Gets simple calibrate type.
     *
     * @return the simple calibrate type
     */
    public int getSimpleCalibrateType() {
        return simpleCalibrateType;
    }

    /**
     * Sets ble version.
     *
     * @param vehicleId   the vehicle id
     * @param bleVersion  the ble version
     * @return the ble version
     */
    public BleCalibrateCache setBleVersion(String vehicleId, String bleVersion) {
        loadIfOther(vehicleId);
        this.vehicleId = vehicleId;
        this.bleVersion = bleVersion;
        return this;
    }

    /**
     * Sets vehicle model.
     *
     * @param vehicleId    the vehicle id
     * @param vehicleModel the vehicle model
     * @return the vehicle model
     */
    public BleCalibrateCache setVehicleModel(String vehicleId, String vehicleModel) {
        loadIfOther(vehicleId);
        this.vehicleId = vehicleId;
        this.vehicleModel = vehicleModel;
        return this;
    }

    /**
     * Sets last write data.
     *
     * @param vehicleId     the vehicle id
     * @param lastWriteData the last write data
     * @return the last write data
     */
    public BleCalibrateCache setLastWriteData(String vehicleId, String lastWriteData) {
        loadIfOther(vehicleId);
        this.vehicleId = vehicleId;
        this.lastWriteData = lastWriteData;
        return this;
    }

    /**
     * Loads the stored fields of a vehicle other than the cached one, so that a setter for it
     * changes only its own field and onSave keeps that vehicle's other values.
     */
    private void loadIfOther(String vehicleId) {
        if (!TextUtils.equals(this.vehicleId, vehicleId)) {
            load(AppCache.getInstance().getContext(), vehicleId);
        }
    }

    /***
     * 是否需要上传校准数据到云端
     *
     * @return true 需要上传
     */
    public boolean needUploadCalibrateData() {
        // The connector is looked up by the cached vehicleId.
        VehicleConnector connector = VehicleConnectManager.getInstance().getConnector(vehicleId);
        // With location type 2, upload only when calibrateData is non-empty and differs from the
        // last write.
        if (connector.getVehicleProperty(vehicleId).getConnectConfig().getBleLocationType() == 2) {
            return !TextUtils.isEmpty(calibrateData) && !calibrateData.equals(lastWriteData);
        } else {
            // && binds tighter than ||. For other types, also upload when nothing has been written
            // yet. Empty lastWriteData with empty calibrateData returns true here, but false for
            // type 2.
            return TextUtils.isEmpty(lastWriteData) || !TextUtils.isEmpty(calibrateData) && !calibrateData.equals(lastWriteData);
        }
    }
}
