/*
 * Describes one shared key. It holds the user it is shared with (id, name, phone number, role id),
 * the key's integer status, and the vehicle's plate, VIN, vmiNo, vmsNo and picture. A ShareLuk
 * adds the key's validity window and permissions.
 */
package com.quariria.dk.http.response.share;

import com.quariria.dk.http.response.ShareLuk;

import java.io.Serializable;

public class SharedBean implements Serializable {
    private String userId;
    private String userName;
    private String phoneNo;
    /**
     * Text here, while FriendBean and FriendInfoBean carry roleType as an int.
     */
    private String roleId;
    /**
     * A bare int whose values are not defined in this class. It is 0 until set.
     */
    private int keyStatus;
    private String plateNo;
    private String vinNo;
    private String vmiNo;
    private String vmsNo;
    private String vehiclePic;
    /**
     * Held by reference and null until set, so reading its permission list needs a null check on
     * luk first.
     */
    private ShareLuk luk;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public String getVmiNo() {
        return vmiNo;
    }

    public void setVmiNo(String vmiNo) {
        this.vmiNo = vmiNo;
    }

    public String getVmsNo() {
        return vmsNo;
    }

    public void setVmsNo(String vmsNo) {
        this.vmsNo = vmsNo;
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
}
