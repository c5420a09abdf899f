/*
 * Debounced click handler from ButterKnife that passes the tapped period view to the tracker's
 * onClickedPeriod, dropping rapid repeat clicks.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeriodTapListener extends DebouncingOnClickListener {

    final ProgressTracker$$ViewInjector injector;
    final ProgressTracker tracker;

    PeriodTapListener(ProgressTracker$$ViewInjector injector, ProgressTracker tracker) {
        this.injector = injector;
        this.tracker = tracker;
    }

    @Override
    public void doClick(View view) {
        tracker.onClickedPeriod(view);
    }
}
