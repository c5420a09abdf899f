/*
 * Linear layout manager whose smooth scrolls use DirectionalSmoothScroller and start 100 ms after
 * the request, through SmoothScrollRunnable, instead of at once.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new DirectionalSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        // Start the scroll after a short delay
        recyclerView.postDelayed(new SmoothScrollRunnable(this, smoothScroller), 100);
    }
}
