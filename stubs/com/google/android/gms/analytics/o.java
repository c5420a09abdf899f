// Stand-in for Google Analytics' tracker (an analytics service that can't be had here): it keeps
// the hits it is sent in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class o {
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screen;

    /** Sets the screen name for later hits. */
    public void a(String screenName) {
        screen = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        if (screen != null) {
            sent.put("screen", screen);
        }
        hits.add(sent);
    }
}
