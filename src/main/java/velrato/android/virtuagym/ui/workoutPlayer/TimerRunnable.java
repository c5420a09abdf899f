/*
 * Repeating task: each run calls playMotivation and reposts itself on the player's handler 1000 ms
 * later.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

class TimerRunnable implements Runnable {

    final ActivityPlayer player;

    TimerRunnable(ActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playMotivation();
        player.handler.postDelayed(this, 1000);
    }
}
