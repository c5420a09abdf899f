/*
 * Debounced click handler that calls the no-argument onClickedSoundTimer, with no checkbox handed
 * over.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsSoundTimerClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsSoundTimerClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override public void doClick(View view) {
        settings.onClickedSoundTimer();
    }
}
