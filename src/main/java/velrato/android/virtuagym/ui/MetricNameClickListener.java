/*
 * Debounced click handler from ButterKnife that forwards metric-name clicks to the tracker's
 * onMetricNameClicked; rapid repeat clicks are dropped by the base class.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MetricNameClickListener extends DebouncingOnClickListener {

    final ProgressTracker$$ViewInjector injector;
    final ProgressTracker tracker;

    MetricNameClickListener(ProgressTracker$$ViewInjector injector, ProgressTracker tracker) {
        this.injector = injector;
        this.tracker = tracker;
    }

    @Override
    public void doClick(View view) {
        tracker.onMetricNameClicked();
    }

}
