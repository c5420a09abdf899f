/*
 * Forwards a debounced click to FilterMuscleGroup.flipView. As with the other Butter Knife
 * listeners, the work happens in doClick, which the base class calls for the clicks it accepts.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterMuscleGroupClickListener extends DebouncingOnClickListener {
    final FilterMuscleGroup$$ViewInjector injector;
    final FilterMuscleGroup group;

    FilterMuscleGroupClickListener(FilterMuscleGroup$$ViewInjector injector, FilterMuscleGroup group) {
        this.injector = injector;
        this.group = group;
    }

    public void doClick(View view) {
        this.group.flipView();
    }
}
