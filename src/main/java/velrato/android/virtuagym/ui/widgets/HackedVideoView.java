/*
 * Drives a MediaPlayer through an integer state. setVideoURI calls openVideo, which returns early
 * until both uri and surfaceHolder are set; prepareAsync then moves the state to preparing. start,
 * pause and seekTo act on the player only once it is prepared. Otherwise they only record
 * targetState or seekWhenPrepared. A Handler-posted CompletionCheckRunnable is armed from start
 * and removed on pause or release.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

import fenterix.android.common.util2.DebugLog;

/**
 * A video view on a SurfaceView that plays one video, started by setVideoURI and start. Unlike
 * the platform's VideoView it also polls for the end of the video every time its duration
 * passes, so looping videos report each completed loop. States: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 playback completed.
 */
public class HackedVideoView extends SurfaceView {

    final String logTag = "HackedVideoView";
    final Handler handler = new Handler();

    Uri uri;
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    MediaController mediaController;
    int currentState = 0;
    int targetState = 0;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    int seekWhenPrepared;
    int bufferPercentage;
    boolean canPause;
    boolean canSeekBackward;
    boolean canSeekForward;
    /**
     * Starts true, so the first start arms polling. start arms it only while this is true, so
     * repeated starts don't stack checks.
     */
    boolean completionStopped = true;

    MediaPlayer.OnCompletionListener completionListener;
    /**
     * A copy of completionListener, taken each time polling is armed.
     */
    MediaPlayer.OnCompletionListener internalCompletionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    private CompletionCheckRunnable completionCheck;

    public HackedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new video starts from its beginning, and any seek saved for the previous one is
        // dropped.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * Opens the video once both the uri and the surface are there.
     */
    void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Passing false tears down the old player but keeps targetState, so a start or pause asked
        // for earlier survives the reopen.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnInfoListener(new InfoListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // This is set only after every setup call has succeeded. If any call throws, the catch
            // marks both states as error instead.
            currentState = 1;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            DebugLog.logErrorWithThrowable(logTag, "openVideo: unable to open " + uri, e);
            currentState = -1;
            targetState = -1;
        }
    }

    /**
     * Polls for the end of the video each time its duration has passed.
     */
    void startVideoCompletionCallback(int duration) {
        // Removing any earlier check first keeps at most one poll pending on the handler.
        stopVideoCompletionCallback();
        completionStopped = false;
        internalCompletionListener = completionListener;
        completionCheck = new CompletionCheckRunnable(this, duration);
        // The first poll comes one duration after arming. For example, a 4000 ms clip is first
        // checked 4000 ms later, even if playback began mid-video after a seek.
        handler.postDelayed(completionCheck, duration);
    }

    private void stopVideoCompletionCallback() {
        completionStopped = true;
        if (completionCheck != null) {
            handler.removeCallbacks(completionCheck);
            completionCheck = null;
        }
    }

    /**
     * The current state resets only when a player existed. targetState is cleared only on request.
     */
    void release(boolean clearTargetState) {
        stopVideoCompletionCallback();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
        }
    }

    private boolean isInPlaybackState() {
        // True for states 2 to 5 (prepared, playing, paused, completed), and false for error, idle
        // and preparing.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            // Polling is armed only when none is running and the duration is known; getDuration
            // returns -1 when it isn't.
            if (completionStopped && mediaPlayer.getDuration() != -1) {
                startVideoCompletionCallback(mediaPlayer.getDuration());
            }
        }
        // This is recorded even before preparation, so a start asked for while preparing is
        // remembered.
        targetState = 3;
    }

    /** A paused video completes no loops until it is started again. */
    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        // Polling stops even if the player wasn't playing.
        stopVideoCompletionCallback();
        targetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // For example, seekTo(1500) while preparing stores 1500 instead of seeking.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns 0 while not prepared or after an error.
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }
}
