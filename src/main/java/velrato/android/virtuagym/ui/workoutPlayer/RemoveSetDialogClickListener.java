/*
 * Remove handler for the set-editing dialog: deletes the set at the given index from the workout,
 * restarts the countdown, refreshes the sets and progress views, dismisses the dialog and posts a
 * SetsChangedEvent so ActivityStatistics reloads its summary.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.DialogInterface;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.ui.widgets.EditSetDialog;

class RemoveSetDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityPlayer player;
    final int index;
    final EditSetDialog dialog;

    RemoveSetDialogClickListener(ActivityPlayer player, int index, EditSetDialog dialog) {
        this.player = player;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.workout.removeSet(index);
        player.startCountdown(player.workout, true);
        player.updateSetsView(player.workout);
        player.updateProgress(player.workout);
        this.dialog.dismiss();

        SharedInstanceHolder.getSharedInstance().post(new SetsChangedEvent(player));
    }
}
