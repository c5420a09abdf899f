// Stand-in for the YouTube player (a renderer and service that can't be had here), under the names its
// callers use: the player fragment. The YouTube service is missing here, so initialisation
// always reports SERVICE_MISSING and the fragment shows nothing.
package com.google.android.a.a;

import android.support.v4.app.Fragment;

public class h extends Fragment implements g {
    private d listener;

    public void a(String developerKey, d listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.a(this, b_2.SERVICE_MISSING);
            listener = null;
        }
    }
}
