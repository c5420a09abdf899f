/*
 * Re-evaluates the login button on every edit of a watched login field by calling
 * updateLoginButton.
 */
package velrato.android.virtuagym.ui;

import android.text.Editable;

import fenterix.android.common.ui.SimpleTextWatcher;

class LoginEmailTextWatcher extends SimpleTextWatcher {

    final LoginEmail email;

    LoginEmailTextWatcher(LoginEmail loginEmail) {
        this.email = loginEmail;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.email.updateLoginButton();
    }
}
