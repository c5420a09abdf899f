/*
 * Maps callbacks of the implemented player interface onto ActivityPlayer's ticker, timer, screen
 * flag and activity advance; the variants of a that take an argument do nothing.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

class PlayerEventListener implements com.google.android.a.a.e {

    final ActivityPlayer player;

    PlayerEventListener(ActivityPlayer activityPlayer) {
        player = activityPlayer;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(boolean paramBoolean) {
    }

    @Override
    public void a() {
        if (player.workout.isRunning()) {
            player.pauseTicker();
            player.resumeTicker();
        }
    }

    @Override
    public void b() {
        // Stops the timer, marks the progress ticker stopped and clears keep-screen-on so the
        // display may turn off.
        player.stopTimer();
        player.progressTicker.stopped = true;
        player.contentView.setKeepScreenOn(false);
        player.stopTimer();
        player.pauseTicker();
    }

    @Override
    public void c() {
        // With no stored youTubePlayer only the ticker is paused. Otherwise the field is cleared
        // before advancing, and advancing is skipped once the fragment is no longer added.
        if (player.youTubePlayer == null) {
            player.pauseTicker();
            return;
        }
        player.youTubePlayer.a();
        player.youTubePlayer = null;
        player.pauseTicker();
        if (!player.isAdded()) {
            return;
        }
        player.advanceToNextActivity();
    }
}
