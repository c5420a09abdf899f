/*
 * Passes each checked-state change of the compound button straight to DevSettings.setActAsuser, so
 * the stored choice follows the toggle both on and off.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class DevSettingsActAsUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsActAsUserCheckListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton check, boolean isChecked) {
        settings.setActAsuser(isChecked);
    }
}
