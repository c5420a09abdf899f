/*
 * Toggles one weekday in the scheduling dialog, passing the day view captured at setup rather than
 * the clicked view, together with its Calendar day constant.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.TextView;

class WorkoutDayClickListener implements View.OnClickListener {
    final ScheduleWorkoutDialogFragment fragment;
    final TextView dayView;
    final int dayOfWeek;

    WorkoutDayClickListener(ScheduleWorkoutDialogFragment fragment, TextView dayView, int dayOfWeek) {
        this.fragment = fragment;
        this.dayView = dayView;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleDay(dayView, dayOfWeek);
    }
}
