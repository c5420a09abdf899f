/*
 * Schedules the shown workout for the single calendar day the screen was opened for, passing that
 * day as both start and end and its weekday as the only selected day.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.view.View;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

class ScheduleWorkoutClickListener implements View.OnClickListener {
    final WorkoutDetail detail;
    ScheduleWorkoutClickListener(WorkoutDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // It's only one day, so start & end date will
        // be the same.
        Set<Integer> dayOfWeekSet = new HashSet<> (1);

        Calendar calendar = Calendar.getInstance ();
        calendar.setTimeInMillis (detail.activityCalDate);
        // Calendar.DAY_OF_WEEK yields 1 for Sunday up to 7 for Saturday, in the default time zone.
        dayOfWeekSet.add (calendar.get (Calendar.DAY_OF_WEEK));

        // Schedule the workout
        new ScheduleWorkoutTask (detail,detail.activityCalDate, detail.activityCalDate, detail.planId, dayOfWeekSet).execute ();
    }
}
