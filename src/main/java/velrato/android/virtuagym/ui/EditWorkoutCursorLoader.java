/*
 * Loads a plan's activity rows in the background for EditWorkout. Before returning the cursor, it
 * also copies the plan's name and description into the fragment's fields.
 */
package velrato.android.virtuagym.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class EditWorkoutCursorLoader extends CursorAsyncLoader {
    final EditWorkout workout;

    EditWorkoutCursorLoader(EditWorkout workout, Context context) {
        super(context);
        this.workout = workout;
    }

    @Override
    public Cursor loadInBackground() {
        // Delegating here means a background load and a direct loadCursor call follow one path.
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        ContentValues workoutValues = Virtuagym.database.getPlanInfo(workout.planId);
        // When no plan info is found, workoutName and workoutDescription keep whatever values they
        // had before.
        if (workoutValues != null) {
            workout.workoutName = workoutValues.getAsString("name");
            workout.workoutDescription = workoutValues.getAsString("descr");
        }

        // Get new cursor
        return Virtuagym.database.listActivitiesForPlan(workout.planId);
    }
}
