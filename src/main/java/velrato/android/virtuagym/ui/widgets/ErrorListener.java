/*
 * Handles a media player error. It sets the video view's current and target state fields to -1,
 * hides an attached media controller, and forwards the error codes to the view's own error
 * listener with the view's mediaPlayer field.
 */
package velrato.android.virtuagym.ui.widgets;

import android.media.MediaPlayer;

import fenterix.android.common.util2.DebugLog;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final HackedVideoView videoView;

    ErrorListener(HackedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        // Both codes are logged under the view's log tag before any state changes.
        DebugLog.logDebug(videoView.logTag, "Error: " + framework_err + "," + impl_err);
        videoView.currentState = -1;
        videoView.targetState = -1;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        // The listener's result is not used; the error always counts as handled
        if (videoView.errorListener != null) {
            if (videoView.errorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
            }
        }

        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }
}
