/*
 * Forwards the MediaPlayer's playback-completed callback to ActivityPlayer.onVideoCompleted for
 * the player it was built with.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActivityPlayer player;

    PlayerCompletionListener(ActivityPlayer activityPlayer) {
        player = activityPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.onVideoCompleted();
    }
}
