/*
 * Holds one vehicle as a flat SQLite row keyed by vinNo, the field marked @PrimaryKey.
 * toVehicleData flattens a VehicleBean into this row. The luk's start time, expire time and
 * permissions become the startTime, expireTime and permissionJson columns. The location becomes
 * two doubles, and the visible flag becomes 1 or 0. DKDBManager stores rows built this way and
 * rebuilds beans from them in its toVehicleBean, so a field added here needs a line in both
 * conversions.
 */
package com.quariria.dk.db.bean;

import com.google.gson.Gson;
import com.quariria.dk.database.annotation.PrimaryKey;
import com.quariria.dk.http.response.vehicles.VehicleBean;

/**
 * description：车辆数据
 */
public class VehicleData {
    private String vmsNo;

    /**
     * Key that DKDBManager's lookups use; saving a bean whose vinNo already has a row goes through
     * update instead of insert.
     */
    @PrimaryKey
    private String vinNo;

    private String issueId;
    /**
     * DKDBManager.saveVehicleData may replace this with a non-empty ecuId already stored for the
     * same vin.
     */
    private String ecuId;

    private String plateNo;

    private String vmiNo;

    private String vehiclePic;

    private String ownerId;

    private String ownerDeviceId;

    private String nickName;

    /**
     * startTime and expireTime copy the LukBean times as plain strings, with no parsing or
     * validation.
     */
    public String startTime;

    public String expireTime;

    private String lastUsedTime;

    /**
     * longitude and latitude are the two halves of the bean's location object; toVehicleBean wraps
     * them into a new location again.
     */
    private double longitude;

    private double latitude;

    private String roleId;


    /**
     * 1 when the bean is visible, 0 otherwise; read back as a boolean by testing for non-zero.
     */
    private int visible;

    private int vehicleStatus;

    private int keyStatus;

    private int source;

    private int serviceStatus;

    private int lendStatus;

    private int roleType;

    private String lastUseAddress;


    /**
     * Gson JSON of the luk's permission list, such as ["a","b"]; a null list is stored as the text
     * "null".
     */
    public String permissionJson;

    private int remainNum;

    private int total;

    /**
     * Copies every field from the bean. vehicleBean, its luk and its location must all be
     * non-null, since each is dereferenced. Example: a visible bean with permissions ["x"] yields
     * visible 1 and permissionJson ["x"].
     */
    public static VehicleData toVehicleData(VehicleBean vehicleBean) {
        VehicleData vehicleData = new VehicleData();
        vehicleData.setEcuId(vehicleBean.getEcuId());
        vehicleData.setVisible(vehicleBean.isVisible() ? 1 : 0);
        vehicleData.setVehicleStatus(vehicleBean.getVehicleStatus());
        vehicleData.setExpireTime(vehicleBean.getLuk().getExpireTime());
        vehicleData.setKeyStatus(vehicleBean.getKeyStatus());
        vehicleData.setLastUseAddress(vehicleBean.getLastUseAddress());
        vehicleData.setLastUsedTime(vehicleBean.getLastUsedTime());
        vehicleData.setLatitude(vehicleBean.getLocation().getLatitude());
        vehicleData.setLongitude(vehicleBean.getLocation().getLongitude());
        vehicleData.setLendStatus(vehicleBean.getLendStatus());
        vehicleData.setNickName(vehicleBean.getNickName());
        vehicleData.setOwnerId(vehicleBean.getOwnerId());
        vehicleData.setPlateNo(vehicleBean.getPlateNo());
        vehicleData.setRoleType(vehicleBean.getRoleType());
        vehicleData.setServiceStatus(vehicleBean.getServiceStatus());
        vehicleData.setSource(vehicleBean.getSource());
        vehicleData.setStartTime(vehicleBean.getLuk().getStartTime());
        vehicleData.setVehiclePic(vehicleBean.getVehiclePic());
        vehicleData.setVehicleStatus(vehicleBean.getVehicleStatus());
        vehicleData.setVinNo(vehicleBean.getVinNo());
        vehicleData.setVmiNo(vehicleBean.getVmiNo());
        vehicleData.setRemainNum(vehicleBean.getRemainNum());
        vehicleData.setIssueId(vehicleBean.getIssueId());
        vehicleData.setVmsNo(vehicleBean.getVmsNo());
        vehicleData.setOwnerDeviceId(vehicleBean.getOwnerDeviceId());
        // Serialised here once; toVehicleBean parses the same text back with a List<String> type
        // token, so the element type must stay String on both sides.
        vehicleData.setPermissionJson(new Gson().toJson(vehicleBean.getLuk().getPermissions()));
        vehicleData.setRemainNum(vehicleBean.getRemainNum());
        vehicleData.setTotal(vehicleBean.getTotal());
        vehicleData.setRoleId(vehicleBean.getRoleId());
        return vehicleData;

    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPermissionJson() {
        return permissionJson;
    }

    /**
     * Takes the JSON text itself, not a list, so callers must serialise the permissions first, as
     * toVehicleData does.
     */
    public void setPermissionJson(String jsonToJava) {
        this.permissionJson = jsonToJava;
    }

    public String getOwnerDeviceId() {
        return ownerDeviceId;
    }

    public void setOwnerDeviceId(String ownerDeviceId) {
        this.ownerDeviceId = ownerDeviceId;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getVmsNo() {
        return vmsNo;
    }

    public void setVmsNo(String vmsNo) {
        this.vmsNo = vmsNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVmiNo() {
        return vmiNo;
    }

    public void setVmiNo(String vmiNo) {
        this.vmiNo = vmiNo;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    /**
     * Plain double, so a row whose location was never set reads back as 0.0 rather than null.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the 0/1 encoding, not a boolean; toVehicleBean turns any non-zero value into true.
     */
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getLendStatus() {
        return lendStatus;
    }

    public void setLendStatus(int lendStatus) {
        this.lendStatus = lendStatus;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getLastUseAddress() {
        return lastUseAddress;
    }

    public void setLastUseAddress(String lastUseAddress) {
        this.lastUseAddress = lastUseAddress;
    }
}
