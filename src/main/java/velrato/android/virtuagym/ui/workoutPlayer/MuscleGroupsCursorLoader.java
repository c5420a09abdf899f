/*
 * Loads, as a Cursor, the muscle key columns for the activity definition whose id is in the
 * loader's arguments bundle. MuscleGroupsLoaderCallbacks creates this loader and receives the
 * cursor.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class MuscleGroupsCursorLoader extends CursorAsyncLoader {

    final Bundle arguments;
    final MuscleGroupsLoaderCallbacks loaderCallbacks;

    MuscleGroupsCursorLoader(MuscleGroupsLoaderCallbacks muscleGroupsLoaderCallbacks, Context context, Bundle args) {
        super(context);

        loaderCallbacks = muscleGroupsLoaderCallbacks;
        arguments = args;
    }

    @Override
    public Object loadInBackground() {
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        // A bundle without extra_activity_definition_id yields Bundle's default of 0 here.
        return Virtuagym.database.getActivityDefMuscles(
                arguments.getInt("extra_activity_definition_id"));
    }
}
