/*
 * Opens a preview of a workout in the workout player when a landing page workout card is clicked.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.view.View;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

class LandingPageWorkoutCardClickListener implements View.OnClickListener {

    /**
     * Read only at click time, so the cursor must still be open and positioned on this card's row
     * then. Column 2 gives the id passed to newPreviewInstance.
     */
    final Cursor cursor;
    final LandingPage page;

    LandingPageWorkoutCardClickListener(LandingPage landingPage, Cursor cursor) {
        this.page = landingPage;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View view) {
        WorkoutPlayer fragment = WorkoutPlayer.newPreviewInstance(this.cursor.getLong(2));
        // The replace is not added to the back stack, so Back does not undo this transaction.
        this.page.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
