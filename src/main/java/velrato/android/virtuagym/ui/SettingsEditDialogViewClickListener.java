/*
 * Debounced click handler passing the clicked view to the settings screen's showEditDialog; taps
 * repeated within the debounce window are ignored.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsEditDialogViewClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsEditDialogViewClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.showEditDialog(view);
    }
}
