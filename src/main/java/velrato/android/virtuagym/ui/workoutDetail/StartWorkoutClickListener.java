/*
 * Opens the workout player for the shown plan: it reads the plan's activity rows from the database
 * into two parallel id lists and replaces the main content with a read-only player that starts at
 * the first activity.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.database.Cursor;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.CursorUtils;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

import java.util.ArrayList;

class StartWorkoutClickListener implements View.OnClickListener {
    final WorkoutDetail detail;
    StartWorkoutClickListener(WorkoutDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onClick (View v) {
        // Start workout
        if (detail.adapter.getItemCount () != 1) {
            Cursor workoutActivityCursor = Virtuagym.database.getPlanActivityIds (detail.planId);
            ArrayList<Integer> activityDefIds = new ArrayList<> ();
            ArrayList<Integer> activityIds = new ArrayList<> ();
            // Both lists are filled in the same step, so index i of each refers to the same row.
            while (workoutActivityCursor.moveToNext ()) {
                activityDefIds.add (CursorUtils.getInt (workoutActivityCursor, "actdefid"));
                activityIds.add (CursorUtils.getInt (workoutActivityCursor, "_id"));
            }
            workoutActivityCursor.close ();

            WorkoutPlayer fragment = WorkoutPlayer.newReadonlyInstance (activityIds, activityDefIds, 0);

            FragmentManager fragmentManager = detail.getActivity ().getSupportFragmentManager ();
            FragmentTransaction transaction = fragmentManager.beginTransaction ();
            transaction.replace (R.id.content, fragment);
            // Adding to the back stack lets the back button return to this detail screen.
            transaction.addToBackStack (fragment.getClass ().getSimpleName ());
            transaction.commit ();
        }
    }
}
