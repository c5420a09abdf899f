/*
 * Opens ActivityPlayer's set selector with -1, where SegmentClickListener passes a segment's own
 * index.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final ActivityPlayer player;

    PreviousClickListener(ActivityPlayer activityPlayer) {
        player = activityPlayer;
    }

    @Override
    public void onClick(View v) {
        player.showSetSelector(-1);
    }
}
