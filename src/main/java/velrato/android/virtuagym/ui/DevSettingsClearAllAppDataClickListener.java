/*
 * Sends debounced clicks to DevSettings.clearAllAppData and ignores the clicked view. Taps
 * repeated in quick succession are filtered out by the ButterKnife base class before doClick is
 * reached.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DevSettingsClearAllAppDataClickListener extends DebouncingOnClickListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsClearAllAppDataClickListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.clearAllAppData();
    }
}
