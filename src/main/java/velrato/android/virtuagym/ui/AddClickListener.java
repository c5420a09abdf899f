/*
 * Forwards clicks on the add control to ProgressTracker.onClickedAdd; the debouncing base class
 * drops rapid repeat clicks before doClick runs.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
    final ProgressTracker$$ViewInjector injector;
    final ProgressTracker tracker;

    AddClickListener(ProgressTracker$$ViewInjector injector, ProgressTracker tracker) {
        super();
        this.injector = injector;
        this.tracker = tracker;
    }

    @Override
    public void doClick(final View v) {
        tracker.onClickedAdd();
    }
}
