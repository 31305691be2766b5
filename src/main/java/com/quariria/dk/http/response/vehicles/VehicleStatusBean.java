/*
 * Serializable data bean for a vehicle status response. It holds the real-name verification
 * record, the ECU id, the shared car key (luk) and a registration status code. Every field is
 * reached only through the plain getters and setters below.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.http.response.ShareLuk;

import java.io.Serializable;

public class VehicleStatusBean implements Serializable {
    /**
     * 2、实名认证状态(RealUserVerify对象，realUserVerify不为空，则说明注册的是实名用户，否则为非实名用户 )
     */
    private RealUserVerify realUserVerify;

    /**
     * ecuId
     */
    private String ecuId;

    /**
     * 3、车钥匙信息（LUK对象. luk不为空，则说明该车有车钥匙）
     */
    private ShareLuk luk;

    /**
     * 4、车辆信息注册状态：1表示已存在云端
     */
    private int status;

    public RealUserVerify getRealUserVerify() {
        return realUserVerify;
    }

    public void setRealUserVerify(RealUserVerify realUserVerify) {
        this.realUserVerify = realUserVerify;
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public ShareLuk getLuk() {
        return luk;
    }

    public void setLuk(ShareLuk luk) {
        this.luk = luk;
    }

    /**
     * status is 0 when never set. The field comment defines only 1, meaning the vehicle already
     * exists in the cloud.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
