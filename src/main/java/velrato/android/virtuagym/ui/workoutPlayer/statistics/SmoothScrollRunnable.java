/*
 * Starts a prepared smooth scroll on the layout manager when its delayed post runs.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.support.v7.widget.LinearSmoothScroller;

class SmoothScrollRunnable implements Runnable {

    final SmoothScrollLinearLayoutManager layoutManager;
    final LinearSmoothScroller scroller;

    SmoothScrollRunnable(SmoothScrollLinearLayoutManager layoutManager, LinearSmoothScroller scroller) {
        this.layoutManager = layoutManager;
        this.scroller = scroller;
    }

    @Override
    public void run() {
        try {
            // An IllegalArgumentException here is swallowed, so that scroll request is simply
            // dropped.
            layoutManager.startSmoothScroll(scroller);
        } catch (IllegalArgumentException e) {
            // Ignored
        }
    }
}
