/*
 * Shows group rows from a cursor, parsing each into GroupInfo and binding it to a GroupViewHolder.
 * The row layout and the click listener are set by the caller.
 */
package velrato.android.virtuagym.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.GroupClickListener;
import velrato.android.virtuagym.ui.viewholder.GroupViewHolder;

public class GroupAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private GroupClickListener listener;
    private Activity activity;
    private int layoutRes = R.layout.group_grid_item;

    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards; existing
     * holders keep the old layout.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public GroupAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the root's layout attributes against
        // the RecyclerView without adding the view to it.
        View view = LayoutInflater.from(activity).inflate(layoutRes, parent, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        // The listener is set only when holders are created, so setListener must come first.
        if (listener != null) {
            holder.setListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GroupViewHolder) holder).bind(getItem(GroupInfo.class, position), activity);
    }

}
