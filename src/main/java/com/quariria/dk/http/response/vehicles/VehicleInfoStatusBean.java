/*
 * Serializable snapshot of a vehicle's body state: engine, trunk and ACC flags, per-door open and
 * lock flags, tail door, ignition and motion flags, a body-type code and an ecuId string. All
 * members are plain accessors with no derived logic; behindDoorUnLock in particular is stored as
 * given, not computed from the four door-lock flags. Any flag never set reads false, and bodyType
 * reads 0.
 */
package com.quariria.dk.http.response.vehicles;

import java.io.Serializable;

public class VehicleInfoStatusBean implements Serializable {
    private boolean engineOpen;
    /**
     * Separate from trunkDoorOpen below; the two flags are set independently, and this class never
     * reconciles them.
     */
    private boolean trunkOpen;
    /**
     * Kept apart from igOn; each flag is set and read on its own.
     */
    private boolean accOpen;

    private int bodyType; //车厢类型，0：无天窗车厢，1：带天窗车厢
    /**
     * The field name already begins with is, so the getter name matches the field name exactly
     * while the setter drops the prefix; renaming the field changes the name a field-based mapper
     * matches.
     */
    private boolean isPSDREQEnable; //副驾和后驾是否可用
    private boolean isPSDLEQEnable; //副驾和左驾是否可用
    /**
     * Same is-prefixed naming as the flags above: the accessors are isMoving and setMoving.
     */
    private boolean isMoving; //是否在移动中
    private boolean isPBDEQEnable; //副驾和主驾驾是否可用
    private boolean igOn; //是否上电
    private boolean behindDoorOpen; //尾门是否打开

    private boolean leftFrontDoorOpen; //左前门门是否打开
    private boolean leftBehindDoorOpen; //左后门门是否打开
    private boolean rightFrontDoorOpen; //右前门门是否打开
    private boolean rightBehindDoorOpen; //右后门门是否打开
    private boolean trunkDoorOpen; //行李箱是否打开

    private boolean leftFrontDoorLock; //左前门门是否加锁
    private boolean leftBehindDoorLock; //左后门门是否加锁
    private boolean rightFrontDoorLock; //右前门门是否加锁
    private boolean rightBehindDoorLock; //右后门门是否加锁
    private boolean behindDoorUnLock; //尾门是否解锁 (左前，右前，左后，右后 且状态都为 2 的时候，该字段为true)

    /**
     * Shares its name with VehicleBean's ecuId, but the two beans hold separate values, and
     * neither updates the other.
     */
    private String ecuId; //车机序列号
    /**
     * Returns the raw code; values other than the documented 0 and 1 pass through unchanged.
     */
    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public boolean isPSDREQEnable() {
        return isPSDREQEnable;
    }

    public void setPSDREQEnable(boolean isPSDREQEnable) {
        this.isPSDREQEnable = isPSDREQEnable;
    }

    public boolean isPSDLEQEnable() {
        return isPSDLEQEnable;
    }

    public void setPSDLEQEnable(boolean isPSDLEQEnable) {
        this.isPSDLEQEnable = isPSDLEQEnable;
    }

    public boolean isMoving() {
        return isMoving;
    }

    /**
     * Assigns without this. because the parameter name moving differs from the field name
     * isMoving.
     */
    public void setMoving(boolean moving) {
        isMoving = moving;
    }

    public boolean isPBDEQEnable() {
        return isPBDEQEnable;
    }

    /**
     * The parameter is named PBDEQEnable, not isPBDEQEnable, so the bare assignment targets the
     * field.
     */
    public void setPBDEQEnable(boolean PBDEQEnable) {
        isPBDEQEnable = PBDEQEnable;
    }

    public boolean isIgOn() {
        return igOn;
    }

    public void setIgOn(boolean igOn) {
        this.igOn = igOn;
    }

    public boolean isBehindDoorOpen() {
        return behindDoorOpen;
    }

    public void setBehindDoorOpen(boolean behindDoorOpen) {
        this.behindDoorOpen = behindDoorOpen;
    }

    public boolean isLeftFrontDoorOpen() {
        return leftFrontDoorOpen;
    }

    public void setLeftFrontDoorOpen(boolean leftFrontDoorOpen) {
        this.leftFrontDoorOpen = leftFrontDoorOpen;
    }

    public boolean isLeftBehindDoorOpen() {
        return leftBehindDoorOpen;
    }

    public void setLeftBehindDoorOpen(boolean leftBehindDoorOpen) {
        this.leftBehindDoorOpen = leftBehindDoorOpen;
    }

    public boolean isRightFrontDoorOpen() {
        return rightFrontDoorOpen;
    }

    public void setRightFrontDoorOpen(boolean rightFrontDoorOpen) {
        this.rightFrontDoorOpen = rightFrontDoorOpen;
    }

    public boolean isRightBehindDoorOpen() {
        return rightBehindDoorOpen;
    }

    public void setRightBehindDoorOpen(boolean rightBehindDoorOpen) {
        this.rightBehindDoorOpen = rightBehindDoorOpen;
    }

    public boolean isTrunkDoorOpen() {
        return trunkDoorOpen;
    }

    public void setTrunkDoorOpen(boolean trunkDoorOpen) {
        this.trunkDoorOpen = trunkDoorOpen;
    }

    public boolean isLeftFrontDoorLock() {
        return leftFrontDoorLock;
    }

    public void setLeftFrontDoorLock(boolean leftFrontDoorLock) {
        this.leftFrontDoorLock = leftFrontDoorLock;
    }

    public boolean isLeftBehindDoorLock() {
        return leftBehindDoorLock;
    }

    public void setLeftBehindDoorLock(boolean leftBehindDoorLock) {
        this.leftBehindDoorLock = leftBehindDoorLock;
    }

    public boolean isRightFrontDoorLock() {
        return rightFrontDoorLock;
    }

    public void setRightFrontDoorLock(boolean rightFrontDoorLock) {
        this.rightFrontDoorLock = rightFrontDoorLock;
    }

    public boolean isRightBehindDoorLock() {
        return rightBehindDoorLock;
    }

    public void setRightBehindDoorLock(boolean rightBehindDoorLock) {
        this.rightBehindDoorLock = rightBehindDoorLock;
    }

    public boolean isBehindDoorUnLock() {
        return behindDoorUnLock;
    }

    public void setBehindDoorUnLock(boolean behindDoorUnLock) {
        this.behindDoorUnLock = behindDoorUnLock;
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public boolean isEngineOpen() {
        return engineOpen;
    }

    public void setEngineOpen(boolean engineOpen) {
        this.engineOpen = engineOpen;
    }

    public boolean isTrunkOpen() {
        return trunkOpen;
    }

    public void setTrunkOpen(boolean trunkOpen) {
        this.trunkOpen = trunkOpen;
    }

    public boolean isAccOpen() {
        return accOpen;
    }

    public void setAccOpen(boolean accOpen) {
        this.accOpen = accOpen;
    }
}
