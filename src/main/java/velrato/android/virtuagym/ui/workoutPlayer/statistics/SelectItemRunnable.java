/*
 * Moves the selection to a new position. The circle there animates in if its holder is attached,
 * the previously selected holder animates out when one is given, and the adapter records the new
 * position.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class SelectItemRunnable implements Runnable {

    final ActivityStatistics statistics;
    final int position;
    final ListItemViewHolder holder;

    SelectItemRunnable(ActivityStatistics statistics, int position, ListItemViewHolder holder) {
        this.statistics = statistics;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        ListItemViewHolder viewHolder = (ListItemViewHolder) statistics.mList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.animateIn();
        }
        if (holder != null) {
            holder.animateOut();
        }
        statistics.listAdapter.setSelectedPosition(position);
    }
}
