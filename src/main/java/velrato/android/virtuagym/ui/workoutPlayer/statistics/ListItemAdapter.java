package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.CursorRecyclerAdapter;

abstract class ListItemAdapter extends CursorRecyclerAdapter {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Inflate a list item and create its view holder.
     * @param parent the parent ViewGroup
     * @param viewType the view type for the item
     * @return a new ViewHolder for the inflated list item.
     */
    public ListItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Every row type shares this outer layout. Only the holder type, and with it the card
        // body, differs by subclass.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_history_item, parent, false);
        return createItemViewHolder(view);
    }

    /**
     * Bind data to the view
     * @param viewHolder the ViewHolder to bind to
     * @param rawPosition position of the item in the cursor
     */
    public void bindViewHolder(ListItemViewHolder viewHolder, int rawPosition) {
        // The cursor must sit on rawPosition before createItem runs, because items read the
        // current row.
        cursor.moveToPosition(rawPosition);
        StatisticsItem item = createItem(cursor);
        // The current selection is passed in so recycled rows redraw their selected or unselected
        // state on every bind.
        viewHolder.bind(item, selectedPosition);
    }

    /**
     * This only records the position. Visible rows change only when they are animated or bound
     * again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Construct a StatisticsItem for the current row
     * @param cursor the cursor representing the item
     * @return item
     */
    abstract StatisticsItem createItem(Cursor cursor);

    abstract ListItemViewHolder createItemViewHolder(View view);

}
