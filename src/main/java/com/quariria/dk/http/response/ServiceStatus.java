/*
 * Two service states with int codes: 0 for normal and 1 for a maintenance appointment.
 */
package com.quariria.dk.http.response;

public enum ServiceStatus {
    NORMAL(0), // 正常
    APPOINTMENT(1); // 预约保养

    public int getStatus() {
        return status;
    }

    public int status;

    ServiceStatus(int value) {
        status = value;
    }

}
