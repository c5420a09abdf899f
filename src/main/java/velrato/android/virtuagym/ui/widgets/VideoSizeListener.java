/*
 * Reacts to media player size changes. When both dimensions are known, it fixes the surface holder
 * to the video size and requests a new layout.
 */
package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final HackedVideoView videoView;

    VideoSizeListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is read back from the player, not from the callback arguments.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // A zero width or height means the size is not known yet, so the holder is left as it is.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            videoView.requestLayout();
        }
    }
}
