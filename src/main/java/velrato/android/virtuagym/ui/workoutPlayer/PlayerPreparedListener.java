/*
 * Finishes setup once the MediaPlayer is prepared: the video loops and buffering is cleared.
 * Outside preview mode a tick-tock plays and, only while the workout is running, the ticker is
 * paused and resumed.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

import android.media.MediaPlayer;
import android.util.Log;

import velrato.android.virtuagym.Virtuagym;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final ActivityPlayer player;

    PlayerPreparedListener(ActivityPlayer activityPlayer) {
        player = activityPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

        Log.d("ActivityPlayer", "onPrepared: " + mediaPlayer.getDuration() + "ms");
        mediaPlayer.setLooping(true);
        player.setBuffering(false);

        if (!player.isPreview) {
            Virtuagym.playTickTock();
            if (player.workout.isRunning()) {
                player.pauseTicker();
                player.resumeTicker();
            }
        }
    }
}
