/*
 * A repeating task. Each run calls the video view's internal completion listener with the view's
 * media player, then reposts itself on the view's handler after delayMs. It stops reposting once
 * completionStopped is set.
 */
package velrato.android.virtuagym.ui.widgets;

import fenterix.android.common.util2.DebugLog;

class CompletionCheckRunnable implements Runnable {
    final HackedVideoView videoView;
    final int delayMs;

    CompletionCheckRunnable(HackedVideoView videoView, int delayMs) {
        this.videoView = videoView;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        DebugLog.logDebug(videoView.logTag, "run: videoCompletionCallback remove? " + videoView.completionStopped);

        if (videoView.internalCompletionListener != null) {
            videoView.internalCompletionListener.onCompletion(videoView.mediaPlayer);
        }

        // This is checked after the listener call, so a listener that sets completionStopped
        // during this run prevents any further post.
        if (!videoView.completionStopped) videoView.handler.postDelayed(this, delayMs);
    }
}
