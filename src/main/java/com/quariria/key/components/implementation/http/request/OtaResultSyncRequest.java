/*
 * Request bean reporting an OTA task's end time, result, serial number and type. It is sent with
 * the vehicle id kept in BaseRequest.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description ota 同步请求结果
 */

public class OtaResultSyncRequest extends BaseRequest {

    /**
     *  taskUpgradeTime 任务结束时间
     *  taskUpgradeResult 任务执行结果
     *  taskNo 任务流水号
     *  type 类型
     */

    private String taskUpgradeTime;
    private String taskUpgradeResult;
    private String taskNo;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskUpgradeTime() {
        return taskUpgradeTime;
    }

    public void setTaskUpgradeTime(String taskUpgradeTime) {
        this.taskUpgradeTime = taskUpgradeTime;
    }

    public String getTaskUpgradeResult() {
        return taskUpgradeResult;
    }

    public void setTaskUpgradeResult(String taskUpgradeResult) {
        this.taskUpgradeResult = taskUpgradeResult;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /**
     * The keys are written in the order vehicleId, taskUpgradeTime, taskUpgradeResult, taskNo,
     * type, all as quoted strings. For example,
     * {"vehicleId":"v","taskUpgradeTime":"t","taskUpgradeResult":"r","taskNo":"n","type":"y"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"vehicleId\":\"")
                .append(getVehicleId()).append("\",\"taskUpgradeTime\":\"");
        sb.append(taskUpgradeTime).append("\",\"taskUpgradeResult\":\"");
        sb.append(taskUpgradeResult).append("\",\"taskNo\":\"");
        sb.append(taskNo).append("\",\"type\":\"");
        sb.append(type).append("\"}");
        return sb.toString();
    }
}
