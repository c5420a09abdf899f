package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.support.v7.widget.RecyclerView;

/**
 * A scroll that the user starts drops the list's selection, since the selected row may leave the
 * screen.
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final ActivityStatistics fragment;

    ScrollListener(ActivityStatistics fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.listAdapter != null) {
            fragment.listAdapter.setSelectedPosition(-1);
        }
    }
}
