/*
 * Serializable record of one person's share of a vehicle: who they are (phone, user name, limited
 * user id, avatar, nick name), the key state and last use, the vehicle identifiers and picture, a
 * ShareLuk, and visibility, issue, role and owner data. Every member is a plain getter or setter
 * with no validation, so any int code or null string given is stored and returned as is.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.ShareLuk;

import java.io.Serializable;

/**
 * 共享列表中个人共享信息 bean
 *
 */

public class ShareInfoBean implements Serializable {
    private String phoneNo;
    private String userName;
    private String limitedUserId;
    private String avatar;
    /**
     * keyStatus : 1 密钥状态，0:未签发，1:有效，2:吊销中，3:已吊销,4:失去钥匙
     */
    private int keyStatus;
    /**
     * Held as a String rather than a number, so its format is whatever the source supplies;
     * nothing here parses it.
     */
    private String lastUsedTime;
    private String vmsNo;
    private String vinNo;
    private String plateNo;
    private String vmiNo;
    private String vehiclePic;

    /**
     * Primitive int that reads 0 when never set, unlike VehicleBean, whose vehicleStatus starts at
     * -1.
     */
    private int vehicleStatus;

    /**
     * Typed as ShareLuk, not the LukBean used by VehicleBean's luk field.
     */
    private ShareLuk luk;

    /**
     * Reads false when never set.
     */
    private boolean visible;

    private String issueId;

    /**
     * Raw int role code; VehicleBean compares its same-named field against RoleType values, but
     * this class does no mapping.
     */
    private int roleType;

    private String ownerId;

    private String nickName;

    /**
     * No range check is made, so codes outside the documented 0 to 4 pass through unchanged.
     */
    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getUserName() {
        return userName;
    }


    public String getLimitedUserId() {
        return limitedUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setLimitedUserId(String limitedUserId) {
        this.limitedUserId = limitedUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getVmsNo() {
        return vmsNo;
    }

    public void setVmsNo(String vmsNo) {
        this.vmsNo = vmsNo;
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

    public ShareLuk getLuk() {
        return luk;
    }

    public void setLuk(ShareLuk luk) {
        this.luk = luk;
    }

    public String getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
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

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
