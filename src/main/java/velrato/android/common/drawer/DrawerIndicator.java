package velrato.android.common.drawer;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Switches the action bar's home indicator between the burger and arrow states, either animated
 * through the drawer toggle or changed at once.
 */
public class DrawerIndicator {
    final ActionBar actionBar;
    ActionBarDrawerToggle toggle;
    private IndicatorState state = IndicatorState.BURGER;
    private Handler handler;
    
    public DrawerIndicator(ActionBar actionBar, ActionBarDrawerToggle toggle) {
        this.actionBar = actionBar;
        this.toggle = toggle;
        // The handler posts to the looper of the thread that builds this object, so construct it
        // on the UI thread.
        this.handler = new Handler();
    }

    public int counter = 0;

    /**
     * Switch the indicator to the 'back' button, if not already on that state.
     */
    public void toBurger() {
        // Each call posts its own runnable after 100 ms. Earlier posts are never cancelled, so
        // rapid calls all run in order.
        handler.postDelayed(new ShowBurgerRunnable(this), 100);
    }

    /**
     * Switch the indicator to the 'burger' button, if not already on that state.
     */
    public void toArrow() {
        handler.postDelayed(new ShowArrowRunnable(this), 100);
    }
    
    /**
     * Acts only when the requested indicator equals the stored state, and flips the stored state
     * before any visual change.
     */
    final void animateTo(IndicatorState indicator, final ActionBarDrawerToggle toggle, boolean isUiVisible) {
        if (indicator == state) {
            if (indicator == IndicatorState.BURGER) {
                state = IndicatorState.ARROW;
            } else {
                state = IndicatorState.BURGER;
            }

            if (isUiVisible) {
                // We'll be changing this at the end of the animation
                this.toggle.setDrawerIndicatorEnabled(true);

                // Animate the transition between hamburger and left-arrow.
                float start;
                if (indicator == IndicatorState.BURGER) {
                    start = 0.0f;
                } else {
                    start = 1.0f;
                }
                // The end value mirrors the start: 0 animates to 1, and 1 animates to 0, over 300
                // ms.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, Math.abs(start - 1));
                valueAnimator.setDuration(300);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new IndicatorUpdateListener(this, toggle));
                // The end listener sets the final indicator once the slide has reached its end
                // value.
                valueAnimator.addListener(new IndicatorAnimatorListener(this, indicator));
                valueAnimator.start();
            } else {
                // Don't bother with animation, just change stuff.
                if (indicator == IndicatorState.BURGER) {
                    // Without animation the toggle snaps straight to its closed or opened look. No
                    // drawer view is passed.
                    toggle.onDrawerClosed(null);
                } else {
                    toggle.onDrawerOpened(null);
                }
            }
        }
    }
}
