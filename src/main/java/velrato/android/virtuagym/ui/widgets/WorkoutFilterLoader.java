/*
 * A cursor loader for the workout filter dialog. Its background load queries the app database for
 * plan equipment and returns that cursor.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.database.Cursor;

import velrato.android.virtuagym.Virtuagym;

import fenterix.android.common.util2.loader.CursorAsyncLoader;

class WorkoutFilterLoader extends CursorAsyncLoader {
    final WorkoutFilterDialog dialog;

    WorkoutFilterLoader(WorkoutFilterDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public Object loadInBackground() {
        // Delegates to loadCursor, so the background thread runs the plan equipment query.
        return loadCursor();
    }

    @Override
    public Cursor loadCursor() {
        return Virtuagym.database.getPlanEquipment();
    }

}
