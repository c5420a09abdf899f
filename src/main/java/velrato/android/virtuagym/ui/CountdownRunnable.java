/*
 * One tick of the pause dialog's rest countdown, reposted every second until the remaining seconds
 * reach zero.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.Virtuagym;

class CountdownRunnable implements Runnable {
    final WorkoutPauseDialog dialog;

    CountdownRunnable(WorkoutPauseDialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public void run() {
        dialog.duration--;
        // Writing the remaining seconds back into the arguments lets a recreated dialog resume
        // from here instead of from the starting length.
        dialog.getArguments().putInt("duration", dialog.duration);

        // At 10 seconds the get-ready sound plays. From 5 down each number is played, so the last
        // tick plays 0 before the end-of-rest warning.
        if (dialog.duration == 10) {
            Virtuagym.playGetReady();
        } else if (dialog.duration <= 5) {
            Virtuagym.playCountdownNumber(dialog.duration);
        }

        if (dialog.duration == 0) {
            Virtuagym.playEndOfRestPeriodWarning();
            dialog.dismissAllowingStateLoss();
            if (dialog.listener != null) {
                dialog.listener.onWorkoutFinished();
            }
        } else {
            dialog.updateElapsedText();
            dialog.handler.postDelayed(this, 1000);
        }
    }
}
