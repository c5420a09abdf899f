/*
 * Starts the visual side of selecting a list item when the circle's scale-in begins. The circle
 * gets its tinted background, and the day and month text fade from the accent color to white.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.animation.Animation;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.TextColorAnimations;
import fenterix.android.common.ui.AnimationListenerAdapter;

class SelectedAnimationListener extends AnimationListenerAdapter {

    final ListItemViewHolder holder;

    SelectedAnimationListener(ListItemViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.itemView.getResources();

        // Set the tinted circle background
        PorterDuffColorFilter filter = new PorterDuffColorFilter(holder.getAccentColor(holder.itemView.getContext()), PorterDuff.Mode.MULTIPLY);
        // The background has to be set here because deselection removes it, so without this the
        // scale-in would have nothing to show.
        holder.dateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
        holder.dateCircle.getBackground().setColorFilter(filter);

        // Fade in text color
        int fromColor = holder.getAccentColor(holder.itemView.getContext());

        ValueAnimator dayColorAnimation = TextColorAnimations.animateToWhite(holder.dateDay, fromColor);
        ValueAnimator monthColorAnimation = TextColorAnimations.animateToWhite(holder.dateMonth, fromColor);

        AnimatorSet textColorAnimatorSet = new AnimatorSet();
        textColorAnimatorSet.playTogether(dayColorAnimation, monthColorAnimation);
        // The 250 ms matches the scale-in duration.
        textColorAnimatorSet.setDuration(250);
        textColorAnimatorSet.start();
    }
}
