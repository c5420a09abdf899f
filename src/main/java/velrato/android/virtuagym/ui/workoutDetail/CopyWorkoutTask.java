/*
 * Copies a workout plan off the main thread: the id passed to execute is the plan to copy, and the
 * result is the id of the new custom plan.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.os.AsyncTask;

import velrato.android.virtuagym.Virtuagym;

class CopyWorkoutTask extends AsyncTask<Long, Void, Long> {
    final WorkoutDetail detail;

    CopyWorkoutTask (WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Long doInBackground (Long... params) {
        return copyWorkout (params);
    }

    protected Long copyWorkout (Long... params) {
        // The new id is taken before the copy, so the value written by copyPlan is the same one
        // returned.
        long newWorkoutId = Virtuagym.database.getNextCustomPlanId ();
        // Only the first argument is used, so execute must be given at least one id.
        Long workoutId = params[0];
        // If countPlansByName returns 2 for "Core", the copy is named "(3) Core".
        int workoutCount = Virtuagym.database.countPlansByName (detail.title) + 1;
        String newWorkoutName = "(" + workoutCount + ") " + detail.title;
        Virtuagym.database.copyPlan (workoutId, newWorkoutId, newWorkoutName);

        return newWorkoutId;
    }
}
