/*
 * Keeps the player's add-set button visibility in step with a show or hide animation: a showing
 * animation makes the button visible as it starts, so it can be seen animating in, and a hiding
 * one sets it GONE only after it ends.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;
import android.view.animation.Animation;

import fenterix.android.common.ui.SimpleAnimationListener;

class AddSetButtonAnimationListener extends SimpleAnimationListener {

    final ActivityPlayer player;
    final boolean visible;

    AddSetButtonAnimationListener(ActivityPlayer player, boolean visible) {
        this.player = player;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (visible) {
            if (player.addSetButton != null) {
                player.addSetButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!visible) {
            if (player.addSetButton != null) {
                player.addSetButton.setVisibility(View.GONE);
            }
        }
    }
}
