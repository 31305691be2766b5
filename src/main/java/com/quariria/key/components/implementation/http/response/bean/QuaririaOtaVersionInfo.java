/*
 * Pairs the version currently in use with the latest one. Each has a number, a description and a
 * deploy time, and an updateFlag is added. All seven values are public strings with matching
 * getters and setters and no logic.
 */
package com.quariria.key.components.implementation.http.response.bean;

public class QuaririaOtaVersionInfo {

    /**
     * The three current fields describe the version in use; their format is not checked.
     */
    public String currentVersionNo;

    public String currentVersionDesc;

    public String currentDeployTime;



    /**
     * The latest fields mirror the current trio for the newest version, and no method here
     * compares the two version numbers.
     */
    public String latestVersionNo;

    public String latestVersionDesc;

    /**
     * Kept as unparsed text, so turning it into a time is left to the caller.
     */
    public String latestDeployTime;

    /**
     * A string rather than a boolean; nothing here maps its text to a decision.
     */
    public String updateFlag;

    public String getCurrentVersionNo() {
        return currentVersionNo;
    }

    public void setCurrentVersionNo(String currentVersionNo) {
        this.currentVersionNo = currentVersionNo;
    }

    public String getCurrentVersionDesc() {
        return currentVersionDesc;
    }

    public void setCurrentVersionDesc(String currentVersionDesc) {
        this.currentVersionDesc = currentVersionDesc;
    }

    public String getCurrentDeployTime() {
        return currentDeployTime;
    }

    public void setCurrentDeployTime(String currentDeployTime) {
        this.currentDeployTime = currentDeployTime;
    }

    public String getLatestVersionNo() {
        return latestVersionNo;
    }

    public void setLatestVersionNo(String latestVersionNo) {
        this.latestVersionNo = latestVersionNo;
    }

    public String getLatestVersionDesc() {
        return latestVersionDesc;
    }

    public void setLatestVersionDesc(String latestVersionDesc) {
        this.latestVersionDesc = latestVersionDesc;
    }

    public String getLatestDeployTime() {
        return latestDeployTime;
    }

    public void setLatestDeployTime(String latestDeployTime) {
        this.latestDeployTime = latestDeployTime;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }
}
