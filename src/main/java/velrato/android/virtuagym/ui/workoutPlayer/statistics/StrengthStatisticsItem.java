/*
 * Reads one strength history row from a cursor. It fills the date labels the same way the cardio
 * item does, plus per-set reps and weights unpacked from byte blobs.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import velrato.android.virtuagym.db.CursorUtils;
import fenterix.android.common.util2.ByteConverter;

class StrengthStatisticsItem implements StatisticsItem {

    private String day;
    private String month;
    public int[] reps;
    public float[] weights;

    public StrengthStatisticsItem(Cursor cursor) {
        load(cursor);
    }

    public void load(Cursor cursor) {
        long timestamp = CursorUtils.getLong(cursor, "timestamp");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        day = String.valueOf(dayInt);
        final SimpleDateFormat format = new SimpleDateFormat("MMMM", Locale.getDefault());
        // The month is the full name in the default locale, and the day has no padding, for
        // example "5".
        month = format.format(calendar.getTime());

        // Load number of reps
        int repsColumnIndex = cursor.getColumnIndex("reps");
        byte[] repsRaw = cursor.getBlob(repsColumnIndex);
        // Holds one entry per set. ListItemStrengthViewHolder draws one set row for each reps
        // entry.
        reps = ByteConverter.bytesToInts(repsRaw);

        // Load weights
        int weightsColumnIndex = cursor.getColumnIndex("weights");
        byte[] weightsRaw = cursor.getBlob(weightsColumnIndex);
        // The strength view holder skips weights when this is null. Otherwise it reads weights at
        // each reps index, so there must be at least as many weights as reps.
        weights = ByteConverter.bytesToFloats(weightsRaw);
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
