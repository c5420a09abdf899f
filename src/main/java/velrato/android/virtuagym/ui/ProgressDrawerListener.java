/*
 * Logs and ends the tracker's action mode each time the drawer finishes closing; other drawer
 * events keep the empty defaults of SimpleDrawerListener.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import fenterix.android.common.util2.DebugLog;

class ProgressDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final ProgressTracker tracker;

    ProgressDrawerListener(ProgressTracker tracker) {
        super();
        this.tracker = tracker;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        DebugLog.logDebug("ProgressTracker", "onDrawerClosed: ");
        tracker.finishActionMode();
    }
}
