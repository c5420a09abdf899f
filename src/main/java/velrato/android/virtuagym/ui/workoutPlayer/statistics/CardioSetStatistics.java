/*
 * Wraps one cardio history row as a graph bar. A CardioStatisticsItem reads distance, duration,
 * speed and the date from the cursor, and this class adds the calories column. getValue gives the
 * integer bar height for a category, and getDisplayText gives the label text for the same
 * category.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

/**
 * A cardio graph item. Categories follow the cardio filters: 0 distance, 1 duration (minutes),
 * 2 speed, 3 calories.
 */
class CardioSetStatistics extends SetStatistics {
    private final CardioStatisticsItem row;
    private float kcal;

    /**
     * The row is built from the cursor's current position, then bindCursor reads calories from
     * that same position.
     */
    CardioSetStatistics(Cursor cursor) {
        row = new CardioStatisticsItem(cursor);
        bindCursor(cursor);
    }

    @Override
    public void bindCursor(Cursor cursor) {
        // Only calories are read here; distance, duration and speed stay as the constructor read
        // them.
        kcal = cursor.getFloat(cursor.getColumnIndex("kcal"));
    }

    @Override
    public String getDay() {
        return row.getDay();
    }

    @Override
    public String getMonth() {
        return row.getMonth();
    }

    @Override
    public int getValue(int category) {
        switch (category) {
            case 0:
                // Scaled by 10 so that one decimal survives as an int: 2.34 gives 23.
                return Math.round(row.distance * 10);
            case 1:
                // 150 gives 2.5, which rounds to 3; the label rounds the same way.
                return Math.round(row.duration / 60f);
            case 2:
                return Math.round(row.speed * 10);
            case 3:
                return Math.round(kcal);
            default:
                // An unknown category gives a bar of height 0 and an empty label.
                return 0;
        }
    }

    @Override
    public String getDisplayText(int category) {
        switch (category) {
            case 0:
                return String.format("%.1f", row.distance);
            case 1:
                return String.valueOf(Math.round(row.duration / 60f));
            case 2:
                return String.format("%.1f", row.speed);
            case 3:
                return String.valueOf(Math.round(kcal));
            default:
                return "";
        }
    }
}
