/*
 * Receives a cursor once a load finishes; the cursor may be null.
 */
package velrato.android.virtuagym.callbacks;

import android.database.Cursor;

public interface CursorListener {

	void onCursorLoaded(Cursor cursor);
}
