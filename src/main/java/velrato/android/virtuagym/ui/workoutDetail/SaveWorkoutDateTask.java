package velrato.android.virtuagym.ui.workoutDetail;

import android.os.AsyncTask;

import velrato.android.virtuagym.Virtuagym;

/**
 * Stamps the given plan with the database's current time, then deletes it. Only the first id is
 * read.
 */
class SaveWorkoutDateTask extends AsyncTask<Long, Void, Long> {
    private final WorkoutDetail detail;

    SaveWorkoutDateTask(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Long doInBackground(Long... planIds) {
        long currentTime = System.currentTimeMillis();

        Long planId = planIds[0];
        Virtuagym.database.updatePlanDate(planId, currentTime, null);
        Virtuagym.database.deletePlanOrMarkDeleted(planId);

        detail.activityCalDate = currentTime;

        return currentTime;
    }

    @Override
    protected void onPostExecute(Long result) {
        // Runs on the UI thread with the same timestamp that was written in the background.
        detail.startEditWorkout(detail.planId);
    }
}
