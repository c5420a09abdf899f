/*
 * Closes the save-workout dialog when its cancel view is clicked, without saving anything or
 * navigating back.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class CancelWorkoutListener implements View.OnClickListener {
    final EditWorkout.SaveWorkoutDialog dialog;

    CancelWorkoutListener(EditWorkout.SaveWorkoutDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
