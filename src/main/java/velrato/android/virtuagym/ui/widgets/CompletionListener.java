/*
 * Handles the player's completion event. It sets the video view's current and target state fields
 * to 5 and hides an attached media controller. It then forwards the event to the view's own
 * completion listener, passing the view's mediaPlayer field rather than the callback argument.
 */
package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final HackedVideoView videoView;

    CompletionListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.currentState = 5;
        videoView.targetState = 5;
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
