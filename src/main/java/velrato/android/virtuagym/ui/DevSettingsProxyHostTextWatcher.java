/*
 * Notifies DevSettings after each edit of the proxy host field. Only afterTextChanged acts, and it
 * passes no text, so DevSettings has to read the host from its own view. The other callbacks stay
 * empty.
 */
package velrato.android.virtuagym.ui;

import android.text.Editable;
import android.text.TextWatcher;

class DevSettingsProxyHostTextWatcher implements TextWatcher {
    final DevSettings$$ViewInjector injector;
    final DevSettings settings;

    DevSettingsProxyHostTextWatcher(DevSettings$$ViewInjector injector, DevSettings settings) {
        this.injector = injector;
        this.settings = settings;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        settings.afterProxyHostChanged();
    }
}
