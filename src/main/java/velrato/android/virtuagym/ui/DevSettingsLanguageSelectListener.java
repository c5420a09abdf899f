/*
 * Forwards spinner selections to DevSettings.onLanguageChanged with the adapter view and the
 * chosen position, so the handler can fetch the item at that position itself. A cleared selection
 * is ignored.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.AdapterView;

class DevSettingsLanguageSelectListener implements AdapterView.OnItemSelectedListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsLanguageSelectListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        settings.onLanguageChanged(parent, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
