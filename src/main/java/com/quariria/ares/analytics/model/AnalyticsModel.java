package com.quariria.ares.analytics.model;

import com.quariria.ares.core.AresModel;

/**
 * One analytics record as it is stored and uploaded: the event or page, where and when it
 * happened, and the record type (1 click, 2 page, 3 execute, 4 vehicle info).
 */
public class AnalyticsModel extends AresModel {
    public String type;
    public String msg_id;
    public String page_id;
    public String page_param;
    public String latitude;
    public String longitude;
    public String vck_version;
    public String net_type;
    public long event_time;
    public String pvext;
}
