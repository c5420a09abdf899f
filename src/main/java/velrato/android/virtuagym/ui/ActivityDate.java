/*
 * Represents a calendar day as an android Time pinned to local midnight, and steps it by whole
 * days. Equality and hashing both compare the date-only RFC 3339 text, so two instances for the
 * same day match even when built from different inputs.
 */
package velrato.android.virtuagym.ui;

import android.text.format.Time;

class ActivityDate {
	final Time time;
	
	ActivityDate() {
		time = new Time();
		time.setToNow();
		// Zeroing the clock fields and then normalizing pins the value to midnight of the current
		// local day.
		time.second = 0;
		time.minute = 0;
		time.hour = 0;
		time.normalize(true);
	}
	
	ActivityDate(ActivityDate date) {
		time = new Time(date.time);
	}
	
	ActivityDate(long timeMillis) {
		time = new Time();
		time.set(timeMillis);
		time.second = 0;
		time.minute = 0;
		time.hour = 0;
		time.normalize(true);
	}
	
	ActivityDate(String text) {
		time = new Time();
		time.parse3339(text);
	}

	@Override
	public String toString() {
		return time.format3339(true);
	}
	
	public ActivityDate previousDay() {
		final ActivityDate newDate = new ActivityDate(this);
		// A monthDay of 0 or less is allowed here; normalize rolls it back, so the first of a
		// month becomes the last day of the month before.
		newDate.time.monthDay--;
		newDate.time.normalize(true);
		return newDate;
	}
	
	public ActivityDate nextDay() {
		final ActivityDate newDate = new ActivityDate(this);
		newDate.time.monthDay++;
		newDate.time.normalize(true);
		return newDate;
	}

	@Override
	public int hashCode() {
		return time.format3339(true).hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (! (o instanceof ActivityDate)) return false;
		return ((ActivityDate) o).time.format3339(true).equals(time.format3339(true));
	}
	
}
