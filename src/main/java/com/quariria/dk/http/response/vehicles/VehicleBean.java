/*
 * Serializable vehicle list entry that combines identifiers (vin, plate, vmi, vms, ecu), ownership
 * and role data, key and vehicle status, a LukBean, location, usage history, a share count, and
 * service and lend codes. Its only logic is getType, which maps the raw roleType code to one of
 * the VehicleItem view-type constants, so list code can tell owner, family, friend and
 * invalid-friend entries apart. Every other member is a plain accessor that stores what it is
 * given.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.http.response.LukBean;
import com.quariria.dk.http.response.RoleType;

import java.io.Serializable;

/**
 * 车辆列表
 *
 */

public class VehicleBean extends VehicleItem implements Serializable {

    /**
     * 总数
     */
    private int total;

    private String vinNo;
    private String plateNo;
    private String vmiNo;
    private String vmsNo;
    private String vehiclePic;
    private String ownerId;
    private String nickName;

    /**
     * Raw role code read by getDataType; any value matching none of the FAMILY, FRIEND or INVALID
     * codes falls through to the owner type.
     */
    private int roleType;

    /**
     * LukBean here, while ShareInfoBean uses ShareLuk for its luk field.
     */
    private LukBean luk;
    private boolean visible;
    private String lastUsedTime;
    private QuaririaPluginVehicleLocation location;
    private String ownerDeviceId;

    /**
     * Initialised to -1, the code DkVehicleStatus names FAIL, so a bean whose status is never set
     * reads as that rather than 0 (UNDOWNLOAD).
     */
    private int vehicleStatus = -1;

    /**
     * Primitive int that reads 0 when unset; unlike vehicleStatus it has no explicit default.
     */
    private int keyStatus;
    /**
     * A String id kept apart from the int roleType that getType reads; setting one does not change
     * the other.
     */
    private String roleId;
    private String issueId;
    private String ecuId;

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * 剩余共享车辆数
     */
    private int remainNum;
    /**
     * 0-1:private,2:public
     */
    private int source;
    /**
     * 服务状态
     * 0:服务正常,1:服务提醒,2:服务到期
     */
    private int serviceStatus;
    /**
     * 出借状态
     * 0:出借中,1:未出借
     */
    private int lendStatus;

    /**
     * 最后一次使用地址
     */
    private String lastUseAddress;

    public String getIssueId() {
        return issueId;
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

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getLastUseAddress() {
        return lastUseAddress;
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

    public String getPlateNo() {
        return plateNo;
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public String getOwnerDeviceId() {
        return ownerDeviceId;
    }

    public void setOwnerDeviceId(String ownerDeviceId) {
        this.ownerDeviceId = ownerDeviceId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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


    public LukBean getLuk() {
        return luk;
    }

    public void setLuk(LukBean luk) {
        this.luk = luk;
    }

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public QuaririaPluginVehicleLocation getLocation() {
        return location;
    }

    public void setLocation(QuaririaPluginVehicleLocation location) {
        this.location = location;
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


    /**
     * Delegates to getDataType, so the view type follows roleType at call time, and a later
     * setRoleType changes the result.
     */
    @Override
    public int getType() {
        return getDataType();
    }

    /**
     * Checks FAMILY, then FRIEND, then INVALID, and returns the first match: a roleType equal to
     * RoleType.FRIEND.getType() yields TYPE_FRIEND (2563), and an unmatched code yields TYPE_OWNER
     * (2562). TYPE_GROUP is never returned here.
     */
    private int getDataType() {
        if (roleType == RoleType.FAMILY.getType()) {
            return TYPE_FAMILY;
        }
        if (roleType == RoleType.FRIEND.getType()) {
            return TYPE_FRIEND;
        }
        if (roleType == RoleType.INVALID.getType()) {
            return TYPE_FRIEND_INVALID;
        }
        return TYPE_OWNER;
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

    public void setLastUseAddress(String lastUseAddress) {
        this.lastUseAddress = lastUseAddress;
    }
}
