/*
 * Calls fromCursor on the given parser and casts the result back to the parser's type.
 */
package velrato.android.virtuagym.db;

import android.database.Cursor;

public class ParserHelper {
    public static <O extends CursorParser> O parse(O parser, Cursor cursor) {
        return (O) parser.fromCursor(cursor);
    }
}
