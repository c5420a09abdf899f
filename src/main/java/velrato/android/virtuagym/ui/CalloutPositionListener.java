/*
 * Places the chart callout once its size is known: it waits for a global layout pass, then
 * positions the view beside the tapped point and picks a background whose pointer faces that
 * point.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import velrato.android.virtuagym.pro.gymcandifitness.R;

class CalloutPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final float x, y;
    final ProgressTracker tracker;

    CalloutPositionListener(ProgressTracker tracker, View view, float x, float y) {
        this.tracker = tracker;
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the placement run only for the first layout after the callout
        // was measured.
        tracker.chartContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        boolean isTop, isMiddle = false, isRight = false;

        float newX = x, newY = y;
        int _x = view.getMeasuredWidth() / 2;
        // Example with a 200-wide callout on a chart spanning 0 to 1000: x 950 right-aligns it at
        // 750, x 50 starts it at 50, and x 500 centres it at 400.
        if (x > tracker.chart.getRight() - _x) {
            newX = x - view.getMeasuredWidth();
            isRight = true;
        } else if (x < tracker.chart.getLeft() + _x) {
            newX = x;
        } else {
            newX = x - _x;
            isMiddle = true;
        }

        // A point in the lower half gets the callout 10 pixels above it; otherwise 10 pixels
        // below.
        if (y > tracker.chart.getTop() + tracker.chart.getMeasuredHeight() / 2) {
            newY = y - view.getMeasuredHeight() - 10;
            isTop = false;
        } else {
            newY = y + 10;
            isTop = true;
        }

        view.setX(newX);
        view.setY(newY);
        // set triangle in right place
        if (isMiddle) {
            view.setBackgroundResource(isTop ? R.drawable.chart_callout_top_middle : R.drawable.chart_callout_bottom_middle);
        } else if (isRight) {
            view.setBackgroundResource(isTop ? R.drawable.chart_callout_top_right : R.drawable.chart_callout_bottom_right);
        } else {
            view.setBackgroundResource(isTop ? R.drawable.chart_callout_top_left : R.drawable.chart_callout_bottom_left);
        }
        view.setVisibility(View.VISIBLE);
    }
}
