// Stand-in for the Piwik SDK's TrackerConfig, written from this project's callers
// (AppMain.onCreateTrackerConfig): the analytics server's URL and the site id.
package org.piwik.sdk;

public class TrackerConfig {
    private final String apiUrl;
    private final int siteId;

    public TrackerConfig(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerConfig createDefault(String apiUrl, int siteId) {
        return new TrackerConfig(apiUrl, siteId);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }
}
