package org.piwik.sdk.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.piwik.sdk.TrackMe;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rule the screens and AppMain.initAnalysis rest on: the application's one tracker keeps the
 * page views and the download event they send, in order, for the site its config names. The
 * application here configures its tracker the way AppMain does, until AppMain is in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTrackingTest.App.class)
public class ScreenTrackingTest {

    public static class App extends PiwikApplication {
        @Override
        public TrackerConfig onCreateTrackerConfig() {
            return TrackerConfig.createDefault("http://127.0.0.1:18480/piwik.php", 7);
        }
    }

    @Test
    public void theTrackerKeepsTheSentPageViewsAndOneDownloadForTheConfiguredSite() {
        App app = (App) RuntimeEnvironment.getApplication();
        Tracker tracker = app.getTracker();
        TrackHelper.track().screen("/tabbar/shouye").title("shouye").dimension(1, "shouye").with(app.getTracker());
        for (int start = 0; start < 2; start++) {
            TrackHelper.track().download().identifier(new DownloadTracker.Extra.ApkChecksum(app)).with(app.getTracker());
        }

        assertSame(tracker, app.getTracker());
        assertEquals("http://127.0.0.1:18480/piwik.php", tracker.getAPIUrl());
        List<TrackMe> events = tracker.getEvents();
        assertEquals(2, events.size());
        TrackMe page = events.get(0);
        assertEquals("7", page.get("idsite"));
        assertTrue(page.get("url").endsWith(app.getPackageName() + "/tabbar/shouye"));
        assertEquals("shouye", page.get("action_name"));
        assertEquals("shouye", page.get("dimension1"));
        assertEquals("7", events.get(1).get("idsite"));
        assertTrue(events.get(1).get("download").startsWith("http://" + app.getPackageName() + ":"));
    }
}
