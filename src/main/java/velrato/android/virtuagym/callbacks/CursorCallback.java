package velrato.android.virtuagym.callbacks;

import android.database.Cursor;

/**
 * Receives the cursor a task produced once its update has finished.
 */
public interface CursorCallback {

	/**
	 * Called as soon as something has finished updating this cursor.
	 * It might not contain data, that's up to the implementer to deal with.
	 */
	void onCursorLoaded(Cursor cursor);
}
