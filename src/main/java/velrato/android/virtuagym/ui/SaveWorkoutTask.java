/*
 * Writes a plan's new name and description to the app database off the main thread through
 * savePlan. The result is always null, and onPostExecute is not overridden, so nothing runs after
 * the save finishes.
 */
package velrato.android.virtuagym.ui;

import android.os.AsyncTask;

import velrato.android.virtuagym.Virtuagym;

class SaveWorkoutTask extends AsyncTask<Void, Void, Void> {
    private final String name;
    private final String description;
    private long workoutId;

    SaveWorkoutTask(long workoutId, String name, String description) {
        this.workoutId = workoutId;
        this.name = name;
        this.description = description;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.saveWorkout(params);
    }

    /**
     * workoutId is the plan id that SaveWorkoutListener takes from the dialog.
     */
    protected Void saveWorkout(Void... params) {
        Virtuagym.database.savePlan(this.workoutId, this.name, this.description);
        return null;
    }
}
