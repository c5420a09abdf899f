/*
 * Opens a date picker preset to the fragment's current start date, shown through the child
 * fragment manager so it is nested in the scheduling dialog.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class StartDateClickListener implements View.OnClickListener {
    final ScheduleWorkoutDialogFragment fragment;

    StartDateClickListener(ScheduleWorkoutDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment frag = DatePickerFragment.newInstance(fragment.startDate, new StartDateSetListener(this));
        frag.show(fragment.getChildFragmentManager(), "datePicker");
    }
}
