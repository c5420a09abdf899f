/*
 * Schedules a workout plan's days onto calendar dates between a start and an end time, on a
 * background thread, with progress shown meanwhile. It walks the range one day at a time. On each
 * day that matches the next selected weekday, it instantiates the next plan day, taking weekdays
 * and plan days in turn. Afterwards it opens either the activity list or the activity calendar at
 * the first date it filled.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.ui.ActivityCalendar;
import velrato.android.virtuagym.ui.ActivityList;
import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ScheduleWorkoutTask extends AsyncTask<Void, Void, Void> {

    private final WorkoutDetail detail;
    private long startMillis;
    private long endMillis;
    private long workoutId;
    private final Set<Integer> weekdays;

    /**
     * Start time of the first plan day instantiated; 0 means none has been set yet.
     */
    private long firstWorkoutMillis = 0L;
    private int scheduledCount = 0;

    /**
     * The selected weekdays are copied into the task's own set, so later changes to the caller's
     * set do not reach the background loop.
     */
    ScheduleWorkoutTask(WorkoutDetail detail, long start, long end, long id, Set selectedWeekdays) {
        this.detail = detail;
        startMillis = start;
        endMillis = end;
        workoutId = id;
        weekdays = new HashSet<Integer>(7);
        weekdays.addAll(selectedWeekdays);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        detail.showProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endMillis);
        List selectedDays = new ArrayList<Integer>(7);
        int firstDayOfWeek = VelratoAppBase.getFirstDayOfWeek();
        for (int day = 0; day < 7; ++day) {
            // Maps each offset in the week to a Calendar weekday (Sunday 1 through Saturday 7),
            // starting at the configured first day. With Monday (2) as first day, offset 0 gives 2
            // and offset 6 gives (6+1)%7+1 = 1. This makes selectedDays follow week order.
            int weekday = (day + firstDayOfWeek - 1) % 7 + 1;
            if (weekdays.contains(weekday)) {
                selectedDays.add(weekday);
            }
        }

        scheduledCount = Virtuagym.database.countPlanDays(workoutId);
        if (scheduledCount == 0) {
            firstWorkoutMillis = System.currentTimeMillis();
        }
        int workoutDay = 0;
        firstWorkoutMillis = 0L;
        // Advances the calendar by one day per pass. It stops once the start passes the end, and
        // it does not run when the plan has no days or no weekday is selected.
        for (int weekdayIndex = 0; !(startCal.after(endCal) || scheduledCount == 0) && selectedDays.size() > 0; startCal.add(Calendar.DAY_OF_YEAR, 1)) {
            Integer weekday = (Integer) selectedDays.get(weekdayIndex);
            // Only the weekday expected next in selectedDays can match, so days are filled
            // strictly in week order starting from the first selected weekday.
            if (startCal.get(Calendar.DAY_OF_WEEK) == weekday) {
                String weekdayName = DateUtils.getDayOfWeekString(weekday, DateUtils.LENGTH_MEDIUM);
                DebugLog.logDebug("WorkoutDetail", "scheduleWorkout: " + startCal.getTime() + ", workoutday=" + workoutDay + ", weekday=" + weekdayName);
                long startTimeMillis = startCal.getTimeInMillis();
                long nowMillis = System.currentTimeMillis();
                long nowMillisEndOfDay = DateFormatUtils.endOfDayMillis(nowMillis);
                // A date earlier than the end of today, today included, is instantiated as past.
                boolean past = startTimeMillis < nowMillisEndOfDay;
                Virtuagym.database.instantiatePlanDay(workoutId, workoutDay, startTimeMillis, past, VelratoAppBase.settings.getWeight());
                if (firstWorkoutMillis == 0L) {
                    firstWorkoutMillis = startTimeMillis;
                }

                // Cycles both counters. With three plan days and Mon/Wed/Fri selected, Monday gets
                // day 0, Wednesday day 1, Friday day 2, and the next Monday day 0 again.
                weekdayIndex = (weekdayIndex + 1) % weekdays.size();
                workoutDay = (workoutDay + 1) % scheduledCount;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        detail.hideProgress();
        Bundle params;
        params = new Bundle();
        // When nothing was instantiated, the calendar opens at the current time.
        if (firstWorkoutMillis == 0) {
            firstWorkoutMillis = Calendar.getInstance().getTimeInMillis();
        }
        params.putLong("activitycaldate", firstWorkoutMillis);
        // A plan with a single day whose first instantiated date is today opens the activity list
        // scrolled to the bottom; every other case opens the calendar.
        if (scheduledCount == 1 && DateFormatUtils.startOfDayMillis(firstWorkoutMillis) == DateFormatUtils.startOfDayMillis(System.currentTimeMillis())) {
            params.putBoolean("activitylist.scrolltobottom", true);
            detail.host.showFragment(ActivityList.class, params, false, true);
        } else {
            detail.host.showFragment(ActivityCalendar.class, params, false, true);
        }
    }
}
