// Stand-in for Google Analytics' screen-view hit builder (an analytics service that can't be had
// here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class i {
    private final Map<String, String> hit = new HashMap<String, String>();

    public i() {
        hit.put("type", "screenview");
    }

    public i a(int index, float metric) {
        hit.put("metric" + index, Float.toString(metric));
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
