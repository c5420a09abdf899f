/*
 * One countdown tick: it takes one off the workout's remaining duration and refreshes progress; at
 * zero or below it stops ticker and playback and advances to the next activity, otherwise it
 * schedules the next tick and plays a sound.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import velrato.android.virtuagym.Virtuagym;

class CountdownRunnable implements Runnable {

    final ActivityPlayer player;
    /**
     * When true, a run changes nothing and schedules no further tick.
     */
    boolean stopped;

    CountdownRunnable(ActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (!stopped) {

            --player.workout.currentDuration;

            player.updateProgress(player.workout);

            if (player.workout.currentDuration <= 0) {
                player.pauseTicker();
                player.pausePlayback();
                player.advanceToNextActivity();
            } else {
                player.resumeTicker();
                // Only one sound per tick, in this order; the isNearEnd tick-tock plays even with
                // countdown sounds off.
                if (Virtuagym.countdownSoundEnabled && player.workout.isWarningMoment()) {
                    player.workout.announceProgress();
                } else if (player.workout.isAlmostDone() && Virtuagym.countdownSoundEnabled) {
                    Virtuagym.playCountdownNumber(player.workout.currentDuration);
                } else if (player.workout.isNearEnd()) {
                    Virtuagym.playTickTock();
                } else if (!player.playMotivation()) {
                    Virtuagym.playTickTock();
                }
            }
        }
    }
}
