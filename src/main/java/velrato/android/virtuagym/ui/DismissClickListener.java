/*
 * Dismisses the scheduling dialog through its fragment; ScheduleWorkoutDialogFragment attaches it
 * as the negative button's handler.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ScheduleWorkoutDialogFragment fragment;

    DismissClickListener(ScheduleWorkoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
