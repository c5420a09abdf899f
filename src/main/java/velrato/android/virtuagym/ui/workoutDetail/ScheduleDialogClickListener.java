/*
 * Forwards a click on any view it is attached to into the held WorkoutDetail, which opens its
 * scheduling dialog.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

class ScheduleDialogClickListener implements View.OnClickListener {
    final WorkoutDetail detail;
    ScheduleDialogClickListener(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick (View v) {
        // Delegates straight to the scheduling dialog.
        detail.showScheduleDialog();
    }
}
