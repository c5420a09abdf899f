/*
 * Records the media player's latest buffering progress, from 0 to 100, in the video view's
 * bufferPercentage field each time the player reports it.
 */
package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final HackedVideoView videoView;

    BufferingListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.bufferPercentage = percent;
    }
}
