/*
 * Opens the email signup screen from the login selection, passing the selection's fragment class
 * as its parent and no arguments.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.common.ui.SignupEmail;

class LoginSelectSignupListener implements View.OnClickListener {

    final LoginSelect select;

    LoginSelectSignupListener(LoginSelect loginSelect) {
        this.select = loginSelect;
    }

    @Override
    public void onClick(View view) {
        this.select.host.showFragmentWithParent(SignupEmail.class, this.select.fragmentClass, null, true, false);
    }
}
