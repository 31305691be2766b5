/*
 * Holds the filters and paging of a share-list query: a key status number, a page number, a page
 * size and vinNo.
 */
package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaGetShareListRequest extends QuaririaPluginBaseRequest {
    /**
     * All three ints default to 0 when not set, so a caller that never sets pageSize sends 0.
     */
    private int keyStatus;
    private int pageNo;
    private int pageSize;
    private String vinNo;

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
