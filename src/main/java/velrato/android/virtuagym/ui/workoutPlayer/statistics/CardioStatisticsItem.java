/*
 * Reads one cardio history row from a cursor into display values: the date labels plus duration,
 * distance and speed, all loaded once in the constructor.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import velrato.android.virtuagym.db.CursorUtils;

class CardioStatisticsItem implements StatisticsItem {

    private String day;
    private String month;
    public int duration;
    public float distance;
    public float speed;

    public CardioStatisticsItem(Cursor cursor) {
        load(cursor);
    }

    public void load(Cursor cursor) {
        // The timestamp is in milliseconds and is read in the device's default time zone, so the
        // same row can show a different day in another zone.
        long timestamp = CursorUtils.getLong(cursor, "timestamp");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        // The day has no padding, so the 5th gives "5"; the month is the full name in the default
        // locale, such as "March" in English.
        day = String.valueOf(dayInt);
        final SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        month = format.format(calendar.getTime());

        // Load duration
        int durationColumnIndex = cursor.getColumnIndex("duration");
        duration = cursor.getInt(durationColumnIndex);

        // Load distance
        int distanceColumnIndex = cursor.getColumnIndex("distance");
        distance = cursor.getFloat(distanceColumnIndex);

        // Load speed
        int speedColumnIndex = cursor.getColumnIndex("speed");
        speed = cursor.getFloat(speedColumnIndex);
    }

    @Override
    public String getDay() {
        return day;
    }

    @Override
    public String getMonth() {
        return month;
    }
}
