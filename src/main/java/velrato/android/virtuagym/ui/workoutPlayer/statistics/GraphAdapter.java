/*
 * Subclasses pick the item type through createItem. Every bind builds a fresh item from the shared
 * cursor and hands the holder that item, the selected position, the current category, the maximum
 * over all rows and the animate flag. setSelectedPosition redraws only the old and new rows
 * without animation. setCategory redraws every row with animation.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CursorRecyclerAdapter;

/**
 * The history graph: one bar per history row, all bars scaled to the highest value of the chosen
 * filter category.
 */
abstract class GraphAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no bar is selected.
     */
    private int selectedPosition = -1;
    private int category;
    private boolean animate;

    abstract GraphStatisticsItem createItem(Cursor cursor);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_graph_item, parent, false);
        return new GraphItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Java evaluates arguments left to right, so createItem reads this row before maxValue
        // moves the cursor away.
        cursor.moveToPosition(position);
        ((GraphItemViewHolder) holder).bind(createItem(cursor), selectedPosition, category, maxValue(), animate);
    }

    private int maxValue() {
        // Starting at 1 keeps the maximum at least 1, even when every value is 0 or there are no
        // rows.
        int max = 1;
        // moveToPosition returns false past the last row, which ends the loop; each bind rescans
        // every row.
        for (int i = 0; cursor.moveToPosition(i); i++) {
            max = Math.max(max, createItem(cursor).getValue(category));
        }
        return max;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // A selection change only redraws rows, so the bars do not replay their growth.
        animate = false;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        // A negative position only clears the old row.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * Shows the values of another filter category; the bars grow to their new heights.
     */
    public void setCategory(int category) {
        this.category = category;
        animate = true;
        notifyDataSetChanged();
    }
}
