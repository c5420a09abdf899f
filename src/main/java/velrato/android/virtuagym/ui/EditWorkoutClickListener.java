/*
 * Opens the owning EditWorkout's save dialog on any click; the clicked view is not used.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class EditWorkoutClickListener implements View.OnClickListener {
    final EditWorkout workout;

    EditWorkoutClickListener(EditWorkout workout) {
        this.workout = workout;
    }

    @Override
    public void onClick(View v) {
        workout.showSaveDialog();
    }
}
