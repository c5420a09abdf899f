/*
 * Base for RecyclerView adapters backed by a database cursor. The item count is the row count,
 * getItem moves the cursor to a position and parses that row into a new object of the requested
 * type, and getItemId reads the _id column. Subclasses call swapCursor to load new data; a null
 * cursor is replaced by a shared empty one, so no method needs a null check.
 */
package velrato.android.virtuagym.ui.adapter;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.support.v7.widget.RecyclerView;

import velrato.android.virtuagym.db.CursorParser;
import velrato.android.virtuagym.db.ParserHelper;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Has an _id column, so the initial idColumn of 0 is valid before any swap.
     */
    protected static final Cursor emptyCursor = new MatrixCursor(new String[] {"_id"});
    protected Cursor cursor = emptyCursor;
    protected int idColumn = 0;;

    public CursorRecyclerAdapter() {
        // Stable ids let RecyclerView match rows to holders by getItemId across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    public <T extends CursorParser> T getItem(Class<T> clazz, int position) {
        // moveToPosition returns false outside the rows, so those positions return null, as does a
        // failed instantiation. The move also shifts the cursor's position for any other reader of
        // it.
        if (cursor.moveToPosition(position)) {
            try {
                T parser = new InstanceCreator<T>(this, clazz).create();
                return (T) ParserHelper.parse(parser, cursor);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // getColumnIndex gives -1 when the cursor has no _id column; the position then serves as
        // the id.
        if (idColumn == -1) {
            return position;
        } else {
            cursor.moveToPosition(position);
            return cursor.getLong(idColumn);
        }
    }

    public void swapCursor(Cursor newCursor) {
        cursor = newCursor == null ? emptyCursor : newCursor;
        idColumn = cursor.getColumnIndex(BaseColumns._ID);
        notifyDataSetChanged();
    }
}
