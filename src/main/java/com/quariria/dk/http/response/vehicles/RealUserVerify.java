/*
 * Serializable holder for real-name verification settings on digital key vehicles: whether
 * real-name checks are mandatory, whether the user has passed them, and when the mandatory rule
 * starts. The fields are boxed Integer and Long, so an absent value stays null rather than 0.
 */
package com.quariria.dk.http.response.vehicles;

import java.io.Serializable;

/**
 * RealUserVerify
 */

public class RealUserVerify implements Serializable {

    /**
     * 是否强制实名认证[数字钥匙车辆]
     * 1:强制 0：非强制
     */
    private Integer digitalKeyMandatoryRealName;
    /**
     * 是否实名已认证
     * 1：已认证
     */
    private Integer digitalKeyRealnameStatus;
    /**
     * 数字钥匙强制实名开始时间
     */
    private Long digitalKeyMandatoryRealNameTime;

    /**
     * Returns the boxed value; unboxing a null result into an int throws NullPointerException, so
     * callers should check for null first.
     */
    public Integer getDigitalKeyMandatoryRealName() {
        return digitalKeyMandatoryRealName;
    }

    public void setDigitalKeyMandatoryRealName(Integer digitalKeyMandatoryRealName) {
        this.digitalKeyMandatoryRealName = digitalKeyMandatoryRealName;
    }

    public Integer getDigitalKeyRealnameStatus() {
        return digitalKeyRealnameStatus;
    }

    public void setDigitalKeyRealnameStatus(Integer digitalKeyRealnameStatus) {
        this.digitalKeyRealnameStatus = digitalKeyRealnameStatus;
    }

    /**
     * Boxed Long, so the start time may be null as well as a number.
     */
    public Long getDigitalKeyMandatoryRealNameTime() {
        return digitalKeyMandatoryRealNameTime;
    }

    public void setDigitalKeyMandatoryRealNameTime(Long digitalKeyMandatoryRealNameTime) {
        this.digitalKeyMandatoryRealNameTime = digitalKeyMandatoryRealNameTime;
    }
}
