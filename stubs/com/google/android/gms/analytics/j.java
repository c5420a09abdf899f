// Stand-in for Google Analytics' event hit builder (an analytics service that can't be had here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys the event hit as category, action; Google Analytics' builder uses &ec, &ea.
 */
public class j {
    private final Map<String, String> hit = new HashMap<String, String>();

    public j() {
        hit.put("type", "event");
    }

    public j a(String category) {
        hit.put("category", category);
        return this;
    }

    public j b(String action) {
        hit.put("action", action);
        return this;
    }

    public j c(String label) {
        hit.put("label", label);
        return this;
    }

    public j a(long value) {
        hit.put("value", Long.toString(value));
        return this;
    }

    public j a(int index, float metric) {
        hit.put("metric" + index, Float.toString(metric));
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
