/*
 * Debounced click handler that hands the clicked view to showEditDialog on the settings screen, so
 * that method sees which view was tapped.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsEditDialogClickListener extends DebouncingOnClickListener {

    final Settings settings;

    SettingsEditDialogClickListener(Settings$$ViewInjector injector, Settings settings) {
        this.settings = settings;
    }

    @Override
    public void doClick(View view) {
        settings.showEditDialog(view);
    }
}
