/*
 * Resizes a graph bar on each animation frame by writing the animated Integer value as the bar
 * view's height in pixels, then requesting layout so the new height applies.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.animation.ValueAnimator;

class GraphBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final GraphItemViewHolder holder;

    GraphBarAnimatorListener(GraphItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.barProgressView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        holder.barProgressView.requestLayout();
    }
}
