/*
 * Positive-button handler for the set-editing dialog: writes the dialog's reps and weight into the
 * set at the given index, restarts the countdown, refreshes the progress and sets views, dismisses
 * the dialog, then posts a SetsChangedEvent on the shared bus so ActivityStatistics reloads its
 * summary.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.DialogInterface;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.ui.widgets.EditSetDialog;

class AddSetDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityPlayer player;
    final int index;
    final EditSetDialog dialog;

    AddSetDialogClickListener(ActivityPlayer player, int index, EditSetDialog dialog) {
        this.player = player;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.workout.updateSet(index, this.dialog.getReps(), this.dialog.getWeight());
        player.startCountdown(player.workout, true);
        player.updateProgress(player.workout);
        player.updateSetsView(player.workout);
        this.dialog.dismiss();

        SharedInstanceHolder.getSharedInstance().post(new SetsChangedEvent(player));
    }
}
