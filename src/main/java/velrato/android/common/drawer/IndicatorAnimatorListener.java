/*
 * Finishes a hamburger/arrow animation started by DrawerIndicator.animateTo by setting the
 * toggle's final look.
 */
package velrato.android.common.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import velrato.android.common.DrawableResourceIds;

class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    final DrawerIndicator owner;
    /**
     * The state animateTo was called with, which is the state the icon showed before this
     * animation began.
     */
    final IndicatorState target;

    IndicatorAnimatorListener(DrawerIndicator owner, IndicatorState target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A BURGER target means the icon moved toward the arrow, so the drawer glyph is turned off
        // and the back-arrow drawable shown instead.
        if (target == IndicatorState.BURGER) {
            owner.toggle.setDrawerIndicatorEnabled(false);
            owner.actionBar.setHomeAsUpIndicator(DrawableResourceIds.back_arrow);
        } else {
            owner.toggle.setDrawerIndicatorEnabled(true);
        }

        super.onAnimationEnd(animation);
    }
}
