/*
 * Base loader callbacks for one workout list page. onCreateLoader builds a WorkoutListCursorLoader
 * that calls back into queryWorkouts on a background thread. Each finished cursor is swapped into
 * the list's adapter, with the empty message shown only for zero rows. Subclasses provide the
 * query and may refine the message text.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;

/**
 * Abstract class with LoaderManager callbacks, that handle the background loading of
 * workouts from the local database.
 */
abstract class WorkoutListLoaderCallbacks implements LoaderCallbacks {

    final WorkoutList list;

    WorkoutListLoaderCallbacks(WorkoutList list) {
        this.list = list;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        showLoadedCursor(loader, (Cursor) o);
    }

    protected abstract Cursor queryWorkouts();

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        Context context = list.getActivity().getApplicationContext();
        return new WorkoutListCursorLoader(this, context);
    }

    public void showLoadedCursor(Loader<Cursor> loader, Cursor cursor) {
        list.adapter.swapCursor(cursor);
        if(cursor.getCount() == 0)
            list.noWorkoutsFoundTextView.setVisibility(View.VISIBLE);
        else
            list.noWorkoutsFoundTextView.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Detaching the cursor on reset leaves the adapter with no rows.
        list.adapter.swapCursor(null);
    }
}
