/*
 * Lists equipment names from a cursor, passing each one a flag based on the set that
 * Virtuagym.settings.getDisabledEquipment returns. It repeats the cursor handling of
 * CursorRecyclerAdapter without extending it. The count comes from the cursor, ids from its first
 * column and names from its second, and swapCursor replaces the data.
 */
package velrato.android.virtuagym.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.WorkoutEquipmentViewHolder;

public class WorkoutEquipmentAdapter extends RecyclerView.Adapter {

    protected static final Cursor emptyCursor = new MatrixCursor(new String[] {"_id"});
    /**
     * Starts empty so that the count and ids work before the first swap.
     */
    private Cursor cursor = new MatrixCursor(new String[] {"_id"});
    protected int idColumn = 0;;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WorkoutEquipmentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEquipmentViewHolder(parent, viewType);
    }

    public WorkoutEquipmentAdapter(Context context) {
        this.context = context;

        // Stable ids come from getItemId, which reads the first column.
        setHasStableIds(true);
    }

    public WorkoutEquipmentViewHolder createEquipmentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.workout_equipment_list_item,
                parent, false);
        return new WorkoutEquipmentViewHolder(view);
    }

    public void bindItem(WorkoutEquipmentViewHolder holder, int position) {
        // This is null when the position has no row.
        String name = getItemName(position);
        // The second argument is true when the name is not among the session's equipment names.
        // Virtuagym.settings must be set before rows bind.
        holder.bind(name, !Virtuagym.settings.getDisabledEquipment().contains(name),
                context);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount() ;
    }

    public String getItemName(int position) {
        if (cursor.moveToPosition(position)) {
            // Column 1 holds the name, while column 0 is read as the id.
            return cursor.getString(1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (idColumn == -1) {
            return position;
        } else {
            // Each call moves the cursor to the position before reading, so no caller can rely on
            // where it was left.
            cursor.moveToPosition(position);
            return cursor.getLong(idColumn);
        }
    }

    public void swapCursor(Cursor cursor) {
        this.cursor = cursor == null ? emptyCursor : cursor;
        // The id is taken from column 0 of any cursor, whatever that column's name, so the query
        // must put a numeric id first.
        idColumn = 0;
        notifyDataSetChanged();
    }
}
