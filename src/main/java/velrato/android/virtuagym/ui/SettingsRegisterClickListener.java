/*
 * Debounced handler for the register button: it calls onClickedRegister on the settings screen and
 * does not hand over the clicked view.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Register button click listener
 */
class SettingsRegisterClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsRegisterClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override public void doClick(View view) {
        settings.onClickedRegister();
    }
}
