/*
 * Loads the personal workout list and, once loaded, stores its row count and picks the empty-list
 * message. queryWorkouts runs on the loader thread and queries twice: with false only to learn
 * whether any rows exist, then with true for the rows shown. The field hands that answer to
 * showLoadedCursor on the UI thread.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.database.Cursor;
import android.support.v4.content.Loader;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class MyWorkoutsLoaderCallbacks extends WorkoutListLoaderCallbacks {

    final WorkoutListMine fragment;
    private boolean hadWorkoutsBeforeFilter;

    MyWorkoutsLoaderCallbacks(WorkoutListMine fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        showLoadedCursor(loader, (Cursor) o);
    }

    @Override
    protected Cursor queryWorkouts() {
        hadWorkoutsBeforeFilter = Virtuagym.database.listCustomWorkouts(false).getCount() > 0;
        return Virtuagym.database.listCustomWorkouts(true);
    }

    @Override
    public void showLoadedCursor(Loader<Cursor> loader, Cursor cursor) {
        super.showLoadedCursor(loader, cursor);
        // CreateWorkoutClickListener reads this count to decide whether a tap opens the editor or
        // About.
        Virtuagym.settings.setInt("profile.workouts_created", cursor.getCount());
        if (hadWorkoutsBeforeFilter)
            fragment.noWorkoutsFoundTextView.setText(fragment.getString(R.string.workout_no_results_filter));
        else
            fragment.noWorkoutsFoundTextView.setText(fragment.getString(R.string.workout_no_personal_workouts));
    }
}
