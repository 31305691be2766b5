/*
 * Request body holding a vinNo string and a nullable visible flag on top of
 * QuaririaPluginBaseRequest; it only carries data.
 */
package com.quariria.dk.http.request;

public class QuaririaSetFamilyVisibleRequest extends QuaririaPluginBaseRequest {
    private String vinNo;
    private Boolean visible;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
