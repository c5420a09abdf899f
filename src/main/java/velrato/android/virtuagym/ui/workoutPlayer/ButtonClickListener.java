/*
 * Click handler that opens the set picker by calling showSetPicker on its ActivityPlayer.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final ActivityPlayer player;

    ButtonClickListener(ActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.showSetPicker();
    }
}
