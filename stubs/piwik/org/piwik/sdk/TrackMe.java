// Stand-in for the Piwik SDK's TrackMe: the fields of one tracked event (query parameter name to
// value, e.g. "url", "action_name", "dimension1").
package org.piwik.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {
    private final Map<String, String> values = new LinkedHashMap<>();

    public TrackMe set(String name, String value) {
        values.put(name, value);
        return this;
    }

    public String get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
