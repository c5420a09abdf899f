package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.events.ActivityDeselectedEvent;
import velrato.android.virtuagym.events.ActivitySelectedEvent;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor-backed list whose rows can be checked. Selected activity ids are kept as strings, and
 * rows redraw when selection mode starts or ends.
 */
public class ActivityBrowserAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    boolean hasSelection;
    boolean hidePro;

    List<String> selectedIds = new ArrayList<>();

    public ActivityBrowserAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(R.layout.activitylist_entry, parent, false);
        // The holder rides on the view's tag so that bindView reuses its looked-up children on
        // recycled rows.
        v.setTag(new ActivityBrowserAdapter$ViewHolder(this, v));
        return v;
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        ActivityBrowserAdapter$ViewHolder viewHolder = (ActivityBrowserAdapter$ViewHolder) convertView.getTag();
        // CursorAdapter moves the cursor to this row before bindView, so the item reads the row
        // being bound.
        final ActivityBrowserItem item = new ActivityBrowserItem(this, cursor);
        viewHolder.bind(item);
    }

    public void setHidePro(boolean hidePro) {
        this.hidePro = hidePro;
        // Rebinds every row so the pro badge rule takes effect.
        notifyDataSetChanged();
    }

    final void toggleSelection(boolean isChecked, ActivityBrowserItem item) {
        Object event;
        if (isChecked) {
            event = new ActivitySelectedEvent(item.activityDefId);
            selectedIds.add(String.valueOf(item.activityDefId));
        } else {
            event = new ActivityDeselectedEvent(item.activityDefId);
            selectedIds.remove(String.valueOf(item.activityDefId));
        }
        // The event is posted before the selection mode is recomputed.
        SharedInstanceHolder.getSharedInstance().post(event);

        updateSelectionState();
    }

    // Only redraw when the list enters or leaves selection mode
    private void updateSelectionState() {
        // Rows must rebind on these transitions because bindClick picks the row's click listener
        // from hasSelection.
        if (selectedIds.size() == 0) {
            hasSelection = false;
            notifyDataSetChanged();
        } else if (selectedIds.size() == 1) {
            hasSelection = true;
            notifyDataSetChanged();
        }
    }

}
