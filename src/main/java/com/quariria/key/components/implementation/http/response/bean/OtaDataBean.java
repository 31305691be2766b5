/*
 * Describes one upgrade task with a task identifier, a forced-update flag and a nested
 * OtaUpdateDataBean with the package details. The fields are public and also have getters and
 * setters.
 */
package com.quariria.key.components.implementation.http.response.bean;

public class OtaDataBean {
    /**taskNo	升级任务唯一标识
     */
    public String taskNo;
    /**
     * Stored as a string, not a boolean, so callers compare its text; nothing here interprets it.
     */
    public String forcedUpdateFlag;
    /**
     updateData	升级包信息
     */
    public OtaUpdateDataBean updateData;

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getForcedUpdateFlag() {
        return forcedUpdateFlag;
    }

    public void setForcedUpdateFlag(String forcedUpdateFlag) {
        this.forcedUpdateFlag = forcedUpdateFlag;
    }

    public OtaUpdateDataBean getUpdateData() {
        return updateData;
    }

    public void setUpdateData(OtaUpdateDataBean updateData) {
        this.updateData = updateData;
    }
}
