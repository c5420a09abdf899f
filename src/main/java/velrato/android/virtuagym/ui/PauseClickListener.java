/*
 * Gives the pause dialog's single button three roles: start the countdown the first time, pause it
 * while it runs, and resume it while it is paused.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final WorkoutPauseDialog dialog;

    PauseClickListener(WorkoutPauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.started) {
            dialog.startCountdown();
        } else if (dialog.running) {
            dialog.stopCountdown();
        } else {
            dialog.resumeCountdown();
        }
    }
}
