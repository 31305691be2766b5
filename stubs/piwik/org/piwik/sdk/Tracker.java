// Stand-in for the Piwik SDK's Tracker, written from this project's callers (AppMain and the
// screens that send page views). Analytics are not sent anywhere here: the tracker keeps the
// events it is given, in order, each stamped with the configured site id.
package org.piwik.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private final TrackerConfig config;
    private final Context context;
    private final List<TrackMe> events = new ArrayList<>();

    public Tracker(TrackerConfig config, Context context) {
        this.config = config;
        this.context = context.getApplicationContext();
    }

    /** The application this tracker reports for. */
    public Context getContext() {
        return context;
    }

    public String getAPIUrl() {
        return config.getApiUrl();
    }

    public int getSiteId() {
        return config.getSiteId();
    }

    public synchronized Tracker track(TrackMe trackMe) {
        events.add(trackMe.set("idsite", String.valueOf(config.getSiteId())));
        return this;
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<TrackMe> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
