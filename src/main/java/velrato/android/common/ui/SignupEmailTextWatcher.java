/*
 * Re-runs the email signup fragment's email validation after every change to the watched text.
 */
package velrato.android.common.ui;

import android.text.Editable;

import fenterix.android.common.ui.SimpleTextWatcher;

class SignupEmailTextWatcher extends SimpleTextWatcher {
    final SignupEmail signupEmail;

    SignupEmailTextWatcher(SignupEmail myEmailSignupFragment) {
        this.signupEmail = myEmailSignupFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        signupEmail.validateEmail();
    }
}
