/*
 * Supplies the general workout query for the shared loader, passing the current login state;
 * loading, adapter swapping and empty-state visibility come from the base class unchanged.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.database.Cursor;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;

class PlatformWorkoutsLoaderCallbacks extends WorkoutListLoaderCallbacks {

    final WorkoutListPlatform fragment;

    PlatformWorkoutsLoaderCallbacks(WorkoutListPlatform fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Cursor queryWorkouts() {
        return Virtuagym.database.listWorkouts(VelratoAppBase.settings.isAuthenticated());
    }
}
