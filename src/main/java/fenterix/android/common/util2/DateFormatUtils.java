/*
 * Formats epoch milliseconds as date and time strings, computes start-of-day and end-of-day
 * millis, and parses times of day. Shared static SimpleDateFormat instances serve the format
 * methods. The CharSequence variants go through Android's DateFormat with the same patterns.
 */
package fenterix.android.common.util2;

import android.text.format.DateFormat;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFormatUtils {
	public static String dateTimePattern = "yyyy-MM-dd HH:mm:ssz";
	public static String timePattern = "HH:mm:ss";
	public static String datePattern = "yyyy-MM-dd";
	public static String dayMonthYearPattern = "dd-MM-yyyy";
	public static SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(dateTimePattern);
	public static SimpleDateFormat dateFormatter = new SimpleDateFormat(datePattern);
	public static SimpleDateFormat shortDateFormatter = new SimpleDateFormat("d MMM");
	public static SimpleDateFormat dayMonthYearFormatter = new SimpleDateFormat(dayMonthYearPattern);
	
	public static String formatDateTime(long ms) {
		return dateTimeFormatter.format(new Date(ms));
	}
	
	public static String formatDate(long ms) {
		return dateFormatter.format(new Date(ms));
	}
	
	public static CharSequence formatDateCharSequence(long ms) {
		return DateFormat.format(datePattern, ms);		
	}
	
	public static CharSequence formatDateTimeCharSequence(long ms) {
		return DateFormat.format(dateTimePattern, ms);
	}
	
	public static String formatDateTimeWithMillis(long ms) {
		// Appends the raw millis in parentheses after the formatted value, so both forms can be
		// compared in logs.
		return formatDateTime(ms) + " (" + ms + ")";		
	}
	
	/**
	 * Zeroes hour, minute and second in the Time's local time zone. clearTime runs before allDay
	 * is set, so the all-day Time has no time-of-day fields.
	 */
	public static long startOfDayMillis(long ms) {
		Time time = new Time();
		time.set(ms);
		
		clearTime(time);
		time.allDay = true;
		return time.toMillis(true);		
	}
	
	/**
	 * Sets 23:59:59 on the same local day. Time has no millisecond field, so the result is the
	 * start of the day's last whole second, not its very last millisecond.
	 */
	public static long endOfDayMillis(long ms) {
		Time time = new Time();
		time.set(ms);
		time.hour = 23;
		time.minute = 59;
		time.second = 59;
		time.allDay = false;
		
		return time.toMillis(true);
	}
	
	/**
	 * Returns -1 when the text does not match HH:mm:ss. A match yields only a time-of-day offset
	 * from the epoch day in the default time zone, not a timestamp on today's date.
	 */
	public static long parseTime(String time) {
		long millis = -1;
		try {
			millis = new SimpleDateFormat(timePattern).parse(time).getTime();
		} catch (ParseException e) {
			/* do nothing */
		}
		
		return millis;
	}
	
	private static void clearTime(Time time) {
        time.hour = 0;
        time.minute = 0;
        time.second = 0;
	}
}
