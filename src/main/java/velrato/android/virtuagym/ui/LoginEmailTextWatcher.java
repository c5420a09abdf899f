package velrato.android.virtuagym.ui;

import android.text.Editable;

import fenterix.android.common.ui.SimpleTextWatcher;

class LoginEmailTextWatcher extends SimpleTextWatcher {

    final LoginEmail email;

    LoginEmailTextWatcher(LoginEmail paramLoginEmail) {
        this.email = paramLoginEmail;
    }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        // Re-evaluates the login button after every edit of the watched field.
        this.email.updateLoginButton();
    }
}
