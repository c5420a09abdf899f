/*
 * Debounced handler that calls onClickedLogout on the settings screen; the clicked view is not
 * passed on, and quick repeated taps are dropped.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Logout button click listener
 */
class SettingsLogoutClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsLogoutClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override public void doClick(View view) {
        settings.onClickedLogout();
    }
}
