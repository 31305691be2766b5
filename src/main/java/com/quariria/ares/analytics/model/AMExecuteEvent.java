package com.quariria.ares.analytics.model;

/**
 * The record of an SDK execution (also the remote log lines).
 */
public class AMExecuteEvent extends AnalyticsModel {
    public AMExecuteEvent() {
        type = "3";
    }
}
