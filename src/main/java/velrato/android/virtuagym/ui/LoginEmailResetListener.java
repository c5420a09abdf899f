/*
 * Opens the password reset screen from email login, passing the login fragment's class as its
 * parent.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.common.ui.ResetPassword;

class LoginEmailResetListener implements View.OnClickListener {

    final LoginEmail email;

    LoginEmailResetListener(LoginEmail loginEmail) {
        this.email = loginEmail;
    }

    @Override
    public void onClick(View view) {
        this.email.host.showFragmentWithParent(ResetPassword.class, this.email.fragmentClass, null, true, false);
    }
}
