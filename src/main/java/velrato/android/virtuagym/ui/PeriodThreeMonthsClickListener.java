/*
 * Behaves exactly like PeriodButtonClickListener: the clicked view goes to onClickedPeriod, and
 * the debouncing base class drops rapid repeat clicks before doClick.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeriodThreeMonthsClickListener extends DebouncingOnClickListener {
    final ProgressTracker$$ViewInjector injector;
    final ProgressTracker tracker;

    PeriodThreeMonthsClickListener(ProgressTracker$$ViewInjector injector, ProgressTracker tracker) {
        super();
        this.injector = injector;
        this.tracker = tracker;
    }

    @Override
    public void doClick(final View v) {
        tracker.onClickedPeriod(v);
    }
}
