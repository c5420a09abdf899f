/*
 * Audio focus listener that ignores every focus change, so nothing reacts when focus moves.
 */
package velrato.android.virtuagym;

import android.media.AudioManager;

final class NoOpAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
