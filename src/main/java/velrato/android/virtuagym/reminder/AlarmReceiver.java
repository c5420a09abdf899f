/*
 * Turns alarm broadcasts into user notifications. onReceive reads the alarm type from the intent
 * extra and dispatches on it. The workout type goes through handleActionForReminderNextWorkout,
 * which checks today's plan in the database and then re-arms the next daily alarm through
 * AlarmUtils.scheduleWorkoutReminder. The promo type builds a store intent directly. Both paths
 * end in showReminderNotification, which wraps the target intent in a back stack under
 * MainActivity's parents and posts the notification with the alarm type as its id.
 */
package velrato.android.virtuagym.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.MainActivity;

import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.PackageUtils;

/**
 * Broadcast receiver for reminders.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra yields 0, which matches no case, so the broadcast is ignored.
        int alarmType = intent.getIntExtra("fenterix.android.commmon.alarmutils.alarm_type", 0);

        DebugLog.logDebug("ReminderAlarmReceiver", "onReceive: alarmType=" + alarmType);

        switch (alarmType) {
            // This is the same id AlarmUtils.scheduleWorkoutReminder passes to scheduleRtcAlarm,
            // so alarms armed there take this branch.
            case 192671:
                handleActionForReminderNextWorkout(context, alarmType);
                break;
            // Nothing in this branch re-arms an alarm, so each promo broadcast shows the
            // notification once.
            case 192672: {
                // Show a notification for a promo reminder
                String title = context.getString(R.string.nutrition_promo_notification_title);
                String text = context.getString(R.string.nutrition_promo_notification_message);
                Intent targetIntent = PackageUtils.createPlayStoreIntent(context, "velrato.virtuagym.foodtracker");
                showReminderNotification(context, targetIntent, title, text, 192672);
            }
        }
    }

    /**
     * Shows the workout reminder only when today still has undone activities. The reminder is
     * re-armed in either case.
     */
    private void handleActionForReminderNextWorkout(Context context, int alarmType) {
        if (!Virtuagym.database.hasUndoneActivitiesToday()) {
            DebugLog.logDebug("ReminderAlarmReceiver", "handleActionForReminderNextWorkout: no activities planned!");
            // Without this call the daily chain would end after the first day with nothing left to
            // do.
            AlarmUtils.scheduleWorkoutReminder(context);
            return;
        }
        String title = context.getString(R.string.notification_reminder_workout, context.getString(R.string
                .app_name));
        String text;
        if (VelratoAppBase.settings.hasPrimaryClub())
            text = context.getString(R.string.notification_reminder_workout_text_club, VelratoAppBase.settings
                    .getOptionalString("primary_club.name"));
        else
            text = context.getString(R.string.notification_reminder_workout_text);
        Intent targetIntent = new Intent(context, MainActivity.class);
        showReminderNotification(context, targetIntent, title, text, alarmType);

        // The alarm fires at the configured time, so scheduleWorkoutReminder finds today's slot
        // already past and moves it a day ahead. For example, a 09:00 alarm handled at
        // 09:00:00.005 re-arms for 09:00 tomorrow.
        AlarmUtils.scheduleWorkoutReminder(context);
    }

    private static void showReminderNotification(Context context, Intent targetIntent,
                                                 String title, String text, int alarmType) {
        PendingIntent pendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent stack is rooted at MainActivity's declared parents, so Back from the opened
        // screen stays inside the app.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(targetIntent);
        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent);
        // BigTextStyle lets the expanded notification show the whole text instead of one truncated
        // line.
        Notification notification = new NotificationCompat.BigTextStyle(builder).bigText(text).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // The alarm type doubles as the notification id, so a new reminder of the same type
        // replaces an earlier one instead of stacking.
        notificationManager.notify(alarmType, notification);
    }

}
