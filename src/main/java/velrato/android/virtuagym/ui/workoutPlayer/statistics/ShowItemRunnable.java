/*
 * Selects a position without deselecting anything else. It animates in the circle if that holder
 * is attached, then records the position in the adapter so later binds show the row as selected.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class ShowItemRunnable implements Runnable {

    final ActivityStatistics statistics;
    final int position;

    ShowItemRunnable(ActivityStatistics statistics, int position) {
        this.statistics = statistics;
        this.position = position;
    }

    @Override
    public void run() {
        ListItemViewHolder viewHolder = (ListItemViewHolder) statistics.mList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.animateIn();
        }
        statistics.listAdapter.setSelectedPosition(position);
    }
}
