/*
 * Handles the text side of deselecting a list item. When the circle's scale-out starts, the day
 * and month text fade from white back to the accent color, and cleanup is scheduled for when the
 * scale-out ends.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.Animation;

import velrato.android.virtuagym.ui.TextColorAnimations;
import fenterix.android.common.ui.AnimationListenerAdapter;

class DeselectedAnimationListener extends AnimationListenerAdapter {

    final ListItemViewHolder holder;

    DeselectedAnimationListener(ListItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.itemView.getResources();

        // Fade out text color
        int toColor = holder.getAccentColor(holder.itemView.getContext());

        ValueAnimator dayColorAnimation = TextColorAnimations.animateFromWhite(holder.dateDay, toColor);
        ValueAnimator monthColorAnimation = TextColorAnimations.animateFromWhite(holder.dateMonth, toColor);

        final AnimatorSet textColorAnimatorSet = new AnimatorSet();
        textColorAnimatorSet.playTogether(dayColorAnimation, monthColorAnimation);
        // The 250 ms matches the scale-out duration in ListItemViewHolder.animateOut, so the text
        // and the circle finish together.
        textColorAnimatorSet.setDuration(250);
        textColorAnimatorSet.start();

        // Clear animation and set background to transparent
        new Handler().postDelayed(new ClearAnimationRunnable(this), 250);

    }
}
