/*
 * Supplies the club-workout query for the shared list loader and, after each load, picks the
 * empty-list message. When the database reports club workouts for the current pro status, an empty
 * result gets the filter message; otherwise it gets the no-club-workouts message.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.database.Cursor;
import android.support.v4.content.Loader;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class ClubWorkoutsLoaderCallbacks extends WorkoutListLoaderCallbacks {

    final WorkoutListClub club;

    ClubWorkoutsLoaderCallbacks(WorkoutListClub club) {
        super(club);
        this.club = club;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        showLoadedCursor(loader, (Cursor) o);
    }

    @Override
    protected Cursor queryWorkouts() {
        return Virtuagym.database.listClubWorkouts(VelratoAppBase.settings.isAuthenticated(), true);
    }

    @Override
    public void showLoadedCursor(Loader<Cursor> loader, Cursor cursor) {
        super.showLoadedCursor(loader, cursor);
        // Only the text is chosen here; whether the message is visible at all was already set by
        // the base class from the cursor's row count.
        if(Virtuagym.database.hasClubWorkouts(VelratoAppBase.settings.isProUserActive()))
            club.noWorkoutsFoundTextView.setText(club.getString(R.string.workout_no_results_filter));
        else
            club.noWorkoutsFoundTextView.setText(club.getString(R.string.workout_no_club_workouts));
    }
}
