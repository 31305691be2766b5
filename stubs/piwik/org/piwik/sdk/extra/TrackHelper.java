// Stand-in for the Piwik SDK's TrackHelper, written from this project's callers: screen views with
// a title and custom dimensions (about 14 screens), and AppMain's download event. Each builder
// hands one event to the tracker given to with(). A screen's URL is the application's
// "https://<package>" followed by the path; the download event is sent once per app version.
package org.piwik.sdk.extra;

import android.content.Context;
import android.content.SharedPreferences;

import org.piwik.sdk.TrackMe;
import org.piwik.sdk.Tracker;

public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public Download download() {
        return new Download();
    }

    public static class Screen {
        private final String path;
        private final TrackMe trackMe = new TrackMe();

        Screen(String path) {
            this.path = path;
        }

        public Screen title(String title) {
            trackMe.set("action_name", title);
            return this;
        }

        public Screen dimension(int id, String value) {
            trackMe.set("dimension" + id, value);
            return this;
        }

        public void with(Tracker tracker) {
            String base = "https://" + tracker.getContext().getPackageName();
            String url = path == null ? base : base + (path.startsWith("/") ? "" : "/") + path;
            tracker.track(trackMe.set("url", url));
        }
    }

    public static class Download {
        private DownloadTracker.Extra extra;

        public Download identifier(DownloadTracker.Extra extra) {
            this.extra = extra;
            return this;
        }

        public void with(Tracker tracker) {
            Context context = tracker.getContext();
            String version;
            try {
                version = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (Exception e) {
                version = "0";
            }
            SharedPreferences prefs = context.getSharedPreferences("piwik_downloads", Context.MODE_PRIVATE);
            if (prefs.getBoolean(version, false)) {
                return;
            }
            prefs.edit().putBoolean(version, true).apply();
            String id = extra != null ? extra.buildExtraIdentifier() : null;
            String url = "http://" + context.getPackageName() + ":" + version + (id != null ? "/" + id : "");
            tracker.track(new TrackMe().set("url", url).set("download", url));
        }
    }
}
