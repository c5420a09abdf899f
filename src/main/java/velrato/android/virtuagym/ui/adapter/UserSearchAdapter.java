/*
 * Shows user search results from a cursor, parsing each row into UserInfo for a UserViewHolder. A
 * click listener is attached when holders are created.
 */
package velrato.android.virtuagym.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.OnItemClickListener;
import velrato.android.virtuagym.ui.viewholder.UserViewHolder;

public class UserSearchAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    private Activity activity;

    public UserSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.user_search_item, parent, false);
        UserViewHolder holder = new UserViewHolder(view);
        // Only holders created after setListener get the listener.
        if (listener != null) {
            holder.setClickListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).bind(getItem(UserInfo.class, position), activity);
    }

    @Override
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor == null ? emptyCursor : cursor;
        // Stable ids come from user_id; without that column getColumnIndex returns -1, and the
        // base class then uses positions as ids.
        idColumn = this.cursor.getColumnIndex("user_id");
        notifyDataSetChanged();
    }
}
