/*
 * Clears the list selection. It animates out the circle at the given position if that view holder
 * is attached, and always resets the adapter's selected position to -1.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class HideItemRunnable implements Runnable {

    final ActivityStatistics statistics;
    final int position;

    HideItemRunnable(ActivityStatistics statistics, int position) {
        this.statistics = statistics;
        this.position = position;
    }

    @Override
    public void run() {
        ListItemViewHolder viewHolder = (ListItemViewHolder) statistics.mList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.animateOut();
        }
        statistics.listAdapter.setSelectedPosition(-1);
    }
}
