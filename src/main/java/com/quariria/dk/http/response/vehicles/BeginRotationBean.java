/*
 * Serializable payload holding a single private deviceId string.
 */
package com.quariria.dk.http.response.vehicles;

import java.io.Serializable;

/**
 * 开始换表
 *
 */

public class BeginRotationBean implements Serializable {

    private String deviceId;

}
