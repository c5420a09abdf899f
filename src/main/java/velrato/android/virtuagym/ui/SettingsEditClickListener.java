/*
 * Debounced click handler that passes the clicked view to the settings screen's showEditDialog;
 * quick repeated taps are dropped by the debouncing base class.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsEditClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsEditClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.showEditDialog(view);
    }
}
