package com.quariria.ares.analytics.model;

/**
 * The record of a click.
 */
public class AMClickEvent extends AnalyticsModel {
    public AMClickEvent() {
        type = "1";
    }
}
