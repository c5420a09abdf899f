package velrato.android.virtuagym.reminder;

import android.content.Context;
import android.util.Log;

import velrato.android.virtuagym.Virtuagym;


import java.util.Calendar;
import java.util.Date;

/**
 * Schedules and cancels the daily workout reminder handled by AlarmReceiver.
 */
public class AlarmUtils {

    /**
     * Schedules a daily reminder for workouts.
     * Fires at the time specified in the settings, or tomorrow if that time (for today) has passed.
     * @param context The context.
     */
    public static void scheduleWorkoutReminder(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Defaults to 09:00 when the user has set no reminder time.
        int reminderHour = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.hourofday", 9);
        calendar.set(Calendar.HOUR_OF_DAY, reminderHour);
        int reminderMinute = Virtuagym.settings.getIntOrInit("usersettings.reminder.workout.minute", 0);
        calendar.set(Calendar.MINUTE, reminderMinute);
        // Seconds and milliseconds are zeroed so the alarm fires exactly on the minute. With the
        // default 09:00, a call at 10:15 schedules tomorrow 09:00, and a call at 08:30 schedules
        // today 09:00.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // always set for tomorrow if the time has already passed!
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long alarmTime = calendar.getTimeInMillis();
        // Id 192671 must match cancelWorkoutReminder and the case in AlarmReceiver.onReceive.
        fenterix.android.common.util2.AlarmUtils.scheduleRtcAlarm(context, AlarmReceiver.class, alarmTime, 192671);

        Log.d("AlarmUtils", "scheduleWorkoutReminder: Workout reminder set @" + new Date(alarmTime));
    }

    public static void cancelWorkoutReminder(Context context) {
        // Cancelling only matches when the receiver class and id equal those used when scheduling.
        fenterix.android.common.util2.AlarmUtils.cancelAlarm(context, AlarmReceiver.class, 192671);
        Log.d("AlarmUtils", "cancelWorkoutReminder: reminder for workouts cancelled");
    }

}
