/*
 * Turns the scheduling dialog's button click into a background scheduling run, with the detail
 * screen and the dialog's current choices passed to ScheduleWorkoutTask.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.content.DialogInterface;

import velrato.android.virtuagym.ui.ScheduleWorkoutDialogFragment;

class ConfirmScheduleClickListener implements DialogInterface.OnClickListener {
    final ScheduleWorkoutDialogFragment info;
    final WorkoutDetail detail;
    ConfirmScheduleClickListener(WorkoutDetail detail, ScheduleWorkoutDialogFragment info) {
        this.detail = detail;
        this.info = info;
    }
    @Override
    public void onClick (DialogInterface dialog, int which) {
        // The fields are read when the button is pressed, so the latest choices are used; the
        // button value is ignored.
        new ScheduleWorkoutTask (detail,info.startDate, info.endDate, info.workoutId, info.selectedDays).execute ();
    }
}
