/*
 * Schedules and cancels one-shot broadcast alarms through AlarmManager. createAlarmIntent builds
 * the broadcast PendingIntent for a receiver class and alarm type. scheduleRtcAlarm and
 * cancelAlarm both go through it, so a cancel finds the same PendingIntent that a schedule
 * registered.
 */
package fenterix.android.common.util2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmUtils {

	private static final String TAG = "AlarmUtils";
	
	public static final String ALARM_TYPE_EXTRA_KEY = "fenterix.android.commmon.alarmutils.alarm_type";

	public static PendingIntent createAlarmIntent(Context context,
			Class<?> receiverClass, int alarmType, int flags) {
		// The alarm type is both the extra the receiver reads and the request code. Each type
		// therefore gets its own PendingIntent: types 1 and 2 for the same receiver do not replace
		// each other.
		Intent intent = new Intent(context, receiverClass);
		intent.putExtra(ALARM_TYPE_EXTRA_KEY, alarmType);
		return PendingIntent
				.getBroadcast(context, alarmType, intent, flags);
	}

	public static void scheduleRtcAlarm(Context context,
			Class<?> receiverClass, long alarmTime, int alarmType) {
		Log.d(TAG, "scheduleRTCAlarm: requestCode=" + alarmType);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this receiver and type, so
		// scheduling again replaces the previous alarm of that type.
		PendingIntent alarmIntent = createAlarmIntent(context, receiverClass, alarmType, PendingIntent.FLAG_CANCEL_CURRENT);
		am.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
	}

	public static void cancelAlarm(Context context, Class<?> receiverClass, int alarmType) {
		Log.d(TAG, "cancelAlarm: requestCode=" + alarmType);
		
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
		// cancelling an alarm that was never scheduled does nothing.
		PendingIntent existingAlarm = createAlarmIntent(context,
				receiverClass, alarmType, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_NO_CREATE);
		if (existingAlarm != null) {
			am.cancel(existingAlarm);
		}
	}

}
