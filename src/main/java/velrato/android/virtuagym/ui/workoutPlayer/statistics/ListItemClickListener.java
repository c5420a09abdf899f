/*
 * Turns a tap on a list row into an ItemClickEvent, posted through the shared instance.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.view.View;

import velrato.android.virtuagym.SharedInstanceHolder;

class ListItemClickListener implements View.OnClickListener {

    final ListItemViewHolder holder;

    ListItemClickListener(ListItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Report the click
        SharedInstanceHolder.getSharedInstance().post(new ItemClickEvent(holder, holder.getAdapterPosition()));
    }
}
