/*
 * Ties the video view's lifecycle to its surface. Creating the surface stores the holder and opens
 * the video. A size change may start playback, and destroying the surface clears the holder, hides
 * the controller and releases the player. PreparedListener fixes the holder to the video size, and
 * when the surface must actually resize, surfaceChanged is where playback starts.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final HackedVideoView videoView;

    SurfaceCallback(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        boolean isValidState = (videoView.targetState == 3);
        // Playback starts only when the new surface exactly matches the video size set by
        // setFixedSize. For example, a 640 by 360 video waits until surfaceChanged reports 640 by
        // 360.
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if (videoView.seekWhenPrepared != 0) {
                // A pending seek is applied before start, so playback resumes at that position.
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored before openVideo runs.
        videoView.surfaceHolder = holder;
        videoView.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.surfaceHolder = null;
        if (videoView.mediaController != null) videoView.mediaController.hide();
        // Releasing here follows from the surface no longer being usable once this callback
        // returns.
        videoView.release(true);
    }
}
