/*
 * Forwards a debounced click to DevSettings.crash and passes along the clicked view itself. The
 * clear and restart listeners, by contrast, drop the view.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DevSettingsCrashClickListener extends DebouncingOnClickListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsCrashClickListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.crash(view);
    }
}
