/*
 * Debounced click handler from ButterKnife that passes the clicked period view to the tracker's
 * onClickedPeriod, dropping rapid repeat clicks.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeriodClickListener extends DebouncingOnClickListener {

    final ProgressTracker$$ViewInjector injector;
    final ProgressTracker tracker;

    PeriodClickListener(ProgressTracker$$ViewInjector injector, ProgressTracker tracker) {
        this.injector = injector;
        this.tracker = tracker;
    }

    @Override
    public void doClick(View view) {
        tracker.onClickedPeriod(view);
    }

}
