/*
 * Shows challenge rows from a database cursor in a RecyclerView. Each row is parsed into a
 * ChallengeInfo through the base adapter's getItem and handed to a ChallengeViewHolder. Unlike the
 * base class, this adapter closes each cursor it replaces.
 */
package velrato.android.virtuagym.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.viewholder.ChallengeClickListener;
import velrato.android.virtuagym.ui.viewholder.ChallengeViewHolder;

public class ChallengeAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder> {

    private ChallengeClickListener listener;
    private Activity activity;

    public ChallengeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ChallengeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.challenge_grid_item, null);
        ChallengeViewHolder holder = new ChallengeViewHolder(view);
        // The listener is attached only when a holder is created, so setListener must be called
        // before rows are first laid out; holders made earlier never get it.
        if (listener != null) {
            holder.setListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChallengeViewHolder) holder).bind(getItem(ChallengeInfo.class, position), activity);
    }

    @Override
    public void swapCursor(Cursor newCursor) {
        // Each refresh brings a new cursor, so the one it replaces is closed here.
        Cursor oldCursor = cursor;
        super.swapCursor(newCursor);
        // The static empty cursor is shared by every cursor adapter and must stay open. When the
        // same cursor is swapped in again it is still the live one. Neither of these is closed.
        if (oldCursor != emptyCursor && oldCursor != cursor) {
            oldCursor.close();
        }
    }

}
