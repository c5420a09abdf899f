/*
 * Formats a number of seconds as localized plural pieces for hours, minutes and seconds. The
 * pieces are joined by single spaces, and zero parts are left out.
 */
package velrato.android.virtuagym;

import android.content.res.Resources;

import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.text.SimpleDateFormat;

public class DurationFormatter {

	public static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d MMM");
	
	public static String formatDuration(Resources resources, long seconds) {
		String str = "";
		// Example: 3725 gives 1 hour, leaving 125, then 2 minutes, leaving 5, so three pieces.
		// 3600 gives only the hour piece, and 0 gives an empty string.
		int hours = (int) (seconds / 3600);
		seconds -= hours * 3600;
		int minutes = (int) (seconds / 60);
		seconds -= minutes * 60;
		if (hours > 0) {
			str = resources.getQuantityString(R.plurals.duration_hours_short, hours, hours);
		}
		if (minutes > 0) {
			if (str.length() > 0) {
				str += " ";
			}
			str += resources.getQuantityString(R.plurals.duration_minutes_short, minutes, minutes);
		}
		if (seconds > 0) {
			if (str.length() > 0) {
				str += " ";
			}
			str += resources.getQuantityString(R.plurals.duration_seconds_short, (int)seconds, (int)seconds);
		}
		return str;
	}

}
