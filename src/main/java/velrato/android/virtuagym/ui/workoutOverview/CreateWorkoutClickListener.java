/*
 * Routes taps on the create-workout button: non-pro users with one or more created workouts go to
 * About, everyone else to EditWorkout, each opened with WorkoutOverview as parent.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.view.View;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.ui.About;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.ui.EditWorkout;

class CreateWorkoutClickListener implements View.OnClickListener {

    final WorkoutOverview overview;

    CreateWorkoutClickListener(WorkoutOverview overview) {
        this.overview = overview;
    }

    @Override
    public void onClick(View v) {
        // MyWorkoutsLoaderCallbacks stores this count after each personal-list load; before that,
        // 0 is the fallback.
        int workoutsCreated = Virtuagym.settings.getIntOrInit("profile.workouts_created", 0);
        Class parentTarget = !VelratoAppBase.settings.isProUserActive() && workoutsCreated >= 1 ? About.class : EditWorkout.class;
        overview.host.showFragmentWithParent(parentTarget, WorkoutOverview.class, null, true, false);
    }
}
