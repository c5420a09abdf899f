/*
 * Butter Knife debounced click handler that forwards a click on its view to the workout-completed
 * screen's OnDismissButtonClicked; the debouncing base class drops rapid repeat clicks.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DismissButtonClickListener extends DebouncingOnClickListener {

    final WorkoutCompleted$$ViewInjector injector;
    final WorkoutCompleted completed;

    DismissButtonClickListener(WorkoutCompleted$$ViewInjector injector, WorkoutCompleted completed) {
        this.injector = injector;
        this.completed = completed;
    }

    @Override
    public void doClick(View view) {
        this.completed.OnDismissButtonClicked();
    }

}
