/*
 * Reads one workout activity row from a cursor into plain fields, looking up each column by name
 * once, at construction. Pro status and repetitions stay in their raw stored form until a caller
 * asks for them.
 */
package velrato.android.virtuagym.ui.workoutDetail;

import android.database.Cursor;
import android.provider.BaseColumns;

import velrato.android.virtuagym.db.CursorUtils;
import fenterix.android.common.util2.ByteConverter;

/**
 * A class that holds the information about a workout activity that is read from a cursor.
 */
class WorkoutActivity {

	public int id;
	public int actDefId;
	public String name;
	public String thumbnail;
	public int activityType;
	public long steps;
	public long duration;

	private int pro;
	private byte[] reps;

	public WorkoutActivity(Cursor cursor) {
		readCursor(cursor);
	}

	/**
	 * Each value is read by column name through CursorUtils, so the cursor must already point at
	 * the wanted row.
	 */
	private void readCursor(Cursor cursor) {
		id = CursorUtils.getInt(cursor, BaseColumns._ID);
		actDefId = CursorUtils.getInt(cursor, "actdefid");
		name = CursorUtils.getString(cursor, "name");
		thumbnail = CursorUtils.getString(cursor, "thumbnail");
		activityType = CursorUtils.getInt(cursor, "activitytype");
		steps = CursorUtils.getLong(cursor, "steps");
		duration = CursorUtils.getLong(cursor, "duration");
		pro = CursorUtils.getInt(cursor, "pro");
		reps = CursorUtils.getBlob(cursor, "reps");
	}

	public boolean isPro() {
		// Any nonzero stored value counts as pro.
		return pro != 0;
	}

	public int[] getReps() {
		// Converts the stored blob to an int array with ByteConverter on every call.
		return ByteConverter.bytesToInts(reps);
	}
}
