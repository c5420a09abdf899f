/*
 * Loads the data for the detail screen on the loader's background thread: it reads the plan's row,
 * copies title, image url, days per week and editability into WorkoutDetail, gives the adapter new
 * header data, and returns a cursor over the plan's activities.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.loader.CursorAsyncLoader;

class WorkoutDetailCursorLoader extends CursorAsyncLoader {
    final WorkoutDetail detail;
    WorkoutDetailCursorLoader(WorkoutDetail detail, Context context) {
        super (context);
        this.detail = detail;
    }
    @Override
    public Cursor loadCursor () {
        Cursor cursor = null;

        ContentValues workoutValues = Virtuagym.database.getPlanInfo (detail.planId);
        // An unknown plan id leaves the fragment fields and header untouched and returns a null
        // cursor.
        if (workoutValues != null) {
            // Get data from db
            detail.title = workoutValues.getAsString ("name");
            detail.imageUrl = workoutValues.getAsString ("thumbnail");
            detail.dayCount = workoutValues.getAsInteger ("perweek");
            // A plan counts as editable only when is_custom is present and equals 1 and no clubid
            // is set.
            detail.editable = workoutValues.get ("is_custom") != null
                    && workoutValues.getAsInteger ("is_custom") == 1
                    && workoutValues.get ("clubid") == null;

            // Set data to adapter
            WorkoutHeaderData headerData = new WorkoutHeaderData (
                workoutValues.getAsInteger ("difficulty"),
                workoutValues.getAsString ("equipment"),
                workoutValues.getAsInteger ("duration"),
                workoutValues.getAsInteger ("perweek"),
                workoutValues.getAsString ("descr")
            );
            // setHeaderData does not refresh the list; the new header shows on the next bind.
            detail.adapter.setHeaderData (headerData);

            // Get the list of activities from the db
            cursor = Virtuagym.database.listActivitiesForPlan (detail.planId);
        }

        return cursor;
    }

    @Override
    public Object loadInBackground () {
        return loadCursor ();
    }
}
