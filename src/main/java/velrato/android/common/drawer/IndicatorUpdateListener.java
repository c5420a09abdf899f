/*
 * Forwards each animator frame to the drawer toggle so its icon is drawn part-way between
 * hamburger and arrow.
 */
package velrato.android.common.drawer;

import android.animation.ValueAnimator;
import android.support.v7.app.ActionBarDrawerToggle;

class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DrawerIndicator owner;
    final ActionBarDrawerToggle toggle;

    IndicatorUpdateListener(DrawerIndicator owner, ActionBarDrawerToggle toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        // The value runs from 0 to 1, or from 1 to 0, over 300 ms and is passed with no drawer
        // view.
        toggle.onDrawerSlide(null, animatedValue);
    }
}
