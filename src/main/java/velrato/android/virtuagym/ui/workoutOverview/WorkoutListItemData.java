/*
 * Copies one workout row's columns into plain fields at construction. A bind therefore reads the
 * cursor at its current position once and keeps no reference to the cursor, which moves on to
 * other rows.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.database.Cursor;

import velrato.android.virtuagym.db.CursorUtils;

/**
 * Class that holds the data retrieved from a workout cursor.
 */
class WorkoutListItemData {

    public String thumbnailUrl;
    public String name;
    public long duration;
    public boolean registered;
    public boolean pro;
    public int perWeek;
    public String equipment;

    public WorkoutListItemData(Cursor cursor) {
        readFromCursor(cursor);
    }

    private void readFromCursor(Cursor cursor) {
        thumbnailUrl = CursorUtils.getString(cursor, "thumbnail");
        name = CursorUtils.getString(cursor, "name");
        duration = CursorUtils.getLong(cursor, "duration");
        registered = CursorUtils.getBoolean(cursor, "registered");
        pro = CursorUtils.getBoolean(cursor, "pro");
        // Columns are looked up by the names written here, so "perweek" must match the query's
        // column name.
        perWeek = CursorUtils.getInt(cursor, "perweek");
        equipment = CursorUtils.getString(cursor, "equipment");
    }
}
