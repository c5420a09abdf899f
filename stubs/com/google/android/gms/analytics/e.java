// Stand-in for Google Analytics' entry point (an analytics service that can't be had here), under
// the name its callers use.
package com.google.android.gms.analytics;

import android.content.Context;

public class e {
    private static e instance;
    final o tracker = new o();

    public static e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** The tracker configured by the given xml resource. */
    public o a(int configResId) {
        return tracker;
    }

    /** Dispatches pending hits; the stand-in keeps them. */
    public void k() {
    }
}
