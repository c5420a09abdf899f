/*
 * Forwards every media player info event with its arguments to the video view's own info listener,
 * if one is set. It always returns true, whatever that listener does.
 */
package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener {
    final HackedVideoView videoView;

    InfoListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
        if (videoView.infoListener != null) {
            videoView.infoListener.onInfo(mp, arg1, arg2);
        }
        return true;
    }
}
