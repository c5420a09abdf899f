/*
 * Deletes the shown workout when the user confirms: the positive button starts RemoveWorkoutTask
 * with the screen's plan id.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteWorkoutDialogCallback extends MaterialDialog.ButtonCallback {

    final WorkoutDetail detail;
    DeleteWorkoutDialogCallback (WorkoutDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onPositive (MaterialDialog dialog) {
        new RemoveWorkoutTask (detail).execute (detail.planId);
    }

}
