/*
 * Opens ActivityPlayer's set selector for the index fixed at construction, so each segment view
 * needs its own instance.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.view.View;

class SegmentClickListener implements View.OnClickListener {

    final ActivityPlayer player;
    final int index;

    SegmentClickListener(ActivityPlayer activityPlayer, int i) {
        player = activityPlayer;
        index = i;
    }

    @Override
    public void onClick(View view) {
        player.showSetSelector(index);
    }
}
