/*
 * Declares a parser that builds an object of its own type from a Cursor row.
 */
package velrato.android.virtuagym.db;

import android.database.Cursor;

public interface CursorParser<O extends CursorParser> {
    O fromCursor(Cursor cursor);
}
