package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;
import com.quariria.dk.http.response.ShareLuk;

/**
 * Has the same three fields as QuaririaLendLimitedVehicleRequest. setLuk stores the caller's
 * ShareLuk reference, not a copy, so changing that object afterwards alters this request.
 */
public class QuaririaUpdateShareListRequest extends QuaririaPluginBaseRequest {

    /**
     * 被分享用户ID
     */
    private String limitedUserId;
    private String vinNo;
    private ShareLuk luk;

    public String getLimitedUserId() {
        return limitedUserId;
    }

    public void setLimitedUserId(String limitedUserId) {
        this.limitedUserId = limitedUserId;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public ShareLuk getLuk() {
        return luk;
    }

    public void setLuk(ShareLuk luk) {
        this.luk = luk;
    }
}
