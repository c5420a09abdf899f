/*
 * Click handler that forwards clicks to the player's onPlayPauseClicked method.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

class PlayerClickListener implements View.OnClickListener {

    final ActivityPlayer player;

    PlayerClickListener(ActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.onPlayPauseClicked();
    }
}
