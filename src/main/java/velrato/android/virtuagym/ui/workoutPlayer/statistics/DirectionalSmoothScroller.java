/*
 * Smooth scroller that works out the scroll direction from the first attached child and lines up
 * the target item's start with the list's start, at a fixed pace.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class DirectionalSmoothScroller extends LinearSmoothScroller {

    final SmoothScrollLinearLayoutManager layoutManager;

    DirectionalSmoothScroller(SmoothScrollLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // With no attached children there is no reference position, so no direction is returned.
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = layoutManager.getPosition(layoutManager.getChildAt(0));
        // The direction is negative when the target lies before the first child, and reverse
        // layout flips it. For example, first child 10 and target 3 give -1, or 1 when the layout
        // is reversed.
        final int direction = targetPosition < firstChildPos != layoutManager.getReverseLayout() ? -1 : 1;
        if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            return new PointF(direction, 0);
        } else {
            return new PointF(0, direction);
        }
    }

    @Override
    protected int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // This is 75 ms per inch of travel, so at 480 dpi it comes to about 0.16 ms per pixel.
        return 75f / displayMetrics.densityDpi;
    }
}
