/*
 * Completion callback that gives audio focus back through the same AudioManager and listener that
 * requested it. Virtuagym.playFile installs one only when its focus request was granted.
 */
package velrato.android.virtuagym;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
* Releases the audio focus when playback has completed.
*/
final class AudioFocusAbandonListener implements MediaPlayer.OnCompletionListener {
    final AudioManager audioManager;
    final AudioManager.OnAudioFocusChangeListener focusListener;

    AudioFocusAbandonListener(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener focusListener) {
        this.audioManager = audioManager;
        this.focusListener = focusListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // abandonAudioFocus matches the request by listener object.
        audioManager.abandonAudioFocus(focusListener);
    }
}
