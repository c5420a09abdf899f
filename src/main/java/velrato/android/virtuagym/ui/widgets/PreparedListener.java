package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final HackedVideoView videoView;

    PreparedListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.currentState = 2;

        // MediaPlayer reports -1 when no duration is available. In that case the completion poll
        // is never started.
        int duration = mp.getDuration();

        if (duration != -1) {
            videoView.startVideoCompletionCallback(duration);
        }

        // Treat the stream as pausable and seekable
        videoView.canPause = videoView.canSeekBackward = videoView.canSeekForward = true;

        // The outside listener receives the view's own player, not the mp argument.
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(videoView.mediaPlayer);
        }

        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }

        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        // The requested position is kept in a local because the paused-state check below also
        // needs it.
        int seekToPosition = videoView.seekWhenPrepared;
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {

            // When this changes the surface size, SurfaceCallback.surfaceChanged follows and
            // starts playback there.
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);

            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (videoView.targetState == 3) {
                    // A target state of 3 is what makes playback start here and in
                    // SurfaceCallback.
                    videoView.start();
                    if (videoView.mediaController != null) {
                        videoView.mediaController.show();
                    }
                } else if (!videoView.isPlaying() &&
                        (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
                    if (videoView.mediaController != null) {
                        // Show the media controls when we're paused into a video and make 'em stick.
                        videoView.mediaController.show(0);
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.targetState == 3) {
                // When the size is unknown, playback starts without waiting for a surface resize.
                videoView.start();
            }
        }
    }
}
