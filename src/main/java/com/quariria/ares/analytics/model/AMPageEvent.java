package com.quariria.ares.analytics.model;

/**
 * The record of a page view.
 */
public class AMPageEvent extends AnalyticsModel {
    public AMPageEvent() {
        type = "2";
    }
}
