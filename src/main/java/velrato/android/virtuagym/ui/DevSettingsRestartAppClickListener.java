/*
 * Forwards debounced clicks to DevSettings.restartApp and ignores the clicked view. Rapid repeat
 * taps are dropped by the ButterKnife base class before doClick runs.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DevSettingsRestartAppClickListener extends DebouncingOnClickListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsRestartAppClickListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.restartApp();
    }
}
