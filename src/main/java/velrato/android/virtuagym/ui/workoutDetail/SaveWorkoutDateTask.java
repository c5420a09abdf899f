package velrato.android.virtuagym.ui.workoutDetail;

import android.os.AsyncTask;

import velrato.android.virtuagym.Virtuagym;

/**
 * Copies the given plan to a new custom plan, then deletes the original, so that the editor works
 * on the copy. Only the first id is read.
 */
class SaveWorkoutDateTask extends AsyncTask<Long, Void, Long> {
    private final WorkoutDetail detail;

    SaveWorkoutDateTask(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Long doInBackground(Long... planIds) {
        long newPlanId = Virtuagym.database.getNextCustomPlanId();

        Long planId = planIds[0];
        Virtuagym.database.copyPlan(planId, newPlanId, null);
        Virtuagym.database.deletePlanOrMarkDeleted(planId);

        detail.planId = newPlanId;

        return newPlanId;
    }

    @Override
    protected void onPostExecute(Long result) {
        // Runs on the UI thread with the plan id that was set in the background.
        detail.startEditWorkout(detail.planId);
    }
}
