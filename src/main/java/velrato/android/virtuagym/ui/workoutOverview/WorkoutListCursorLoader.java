package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Context;
import android.database.Cursor;

import fenterix.android.common.util2.loader.CursorAsyncLoader;

/**
 * Loader that handles the actual loading of a Cursor object in the background,
 * while the callbacks provide the database query.
 */
class WorkoutListCursorLoader extends CursorAsyncLoader {

    /**
     * The loader delegates the query to the callbacks, so each subclass decides which workouts are
     * read.
     */
    final WorkoutListLoaderCallbacks callbacks;

    WorkoutListCursorLoader(WorkoutListLoaderCallbacks callbacks, Context context) {
        super(context);
        this.callbacks = callbacks;
    }

    @Override
    public Cursor loadInBackground() {
        // Runs on the loader's background thread, so queryWorkouts implementations must not touch
        // views.
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        return callbacks.queryWorkouts();
    }
}
