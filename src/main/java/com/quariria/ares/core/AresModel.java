package com.quariria.ares.core;

/**
 * Base of the records the analytics client stores: the event id and its parameters as JSON.
 */
public class AresModel {
    public String event_id;
    public String event_param;
}
