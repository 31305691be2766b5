package com.quariria.ares.analytics.model;

/**
 * The record of a vehicle status report.
 */
public class AMVehicleInfoEvent extends AnalyticsModel {
    public AMVehicleInfoEvent() {
        type = "4";
    }
}
