/*
 * Positive-button handler for the cardio editing dialog: copies duration, speed, distance and kcal
 * from the dialog into the player's workout, restarts the countdown, refreshes the sets and
 * progress views, dismisses the dialog, then posts a CardioInfoChangedEvent so subscribers reload.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.content.DialogInterface;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.ui.widgets.EditCardioDialog;

class ConfigDialogClickListener implements DialogInterface.OnClickListener {

    final ActivityPlayer player;
    final EditCardioDialog dialog;

    ConfigDialogClickListener(ActivityPlayer player, EditCardioDialog dialog) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        player.workout.duration = (int) this.dialog.getDurationSeconds();
        // Resetting the remaining time makes the countdown start over from the full new duration.
        player.workout.currentDuration = player.workout.duration;
        // Speed and distance are stored as 0 when the workout has no distance, whatever the dialog
        // holds.
        player.workout.speed = player.workout.hasDistance ? this.dialog.getSpeed() : 0;
        player.workout.distance = player.workout.hasDistance ? this.dialog.getDistance() : 0;
        player.workout.kcal = this.dialog.getKcal();

        player.startCountdown(player.workout, false);
        player.updateSetsView(player.workout);
        player.updateProgress(player.workout);
        this.dialog.dismiss();

        SharedInstanceHolder.getSharedInstance().post(new CardioInfoChangedEvent(player));
    }
}
