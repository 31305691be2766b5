// Stand-in for the Piwik SDK's PiwikApplication, written from this project's callers (AppMain
// extends it): the application makes its tracker once, from its own onCreateTrackerConfig.
package org.piwik.sdk.extra;

import android.app.Application;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;

public abstract class PiwikApplication extends Application {
    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker(onCreateTrackerConfig(), this);
        }
        return tracker;
    }

    public abstract TrackerConfig onCreateTrackerConfig();
}
