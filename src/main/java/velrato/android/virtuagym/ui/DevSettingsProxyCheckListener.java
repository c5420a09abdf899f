/*
 * Passes every checked-state change of the proxy toggle to DevSettings.onCheckedChangedUseProxy,
 * so the proxy setting follows the box both when it is switched on and when it is switched off.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class DevSettingsProxyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsProxyCheckListener(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton check, boolean isChecked) {
        settings.onCheckedChangedUseProxy(isChecked);
    }
}
