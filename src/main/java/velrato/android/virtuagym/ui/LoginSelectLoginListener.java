/*
 * Opens the email login screen from the login selection, passing the selection's fragment class as
 * its parent.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class LoginSelectLoginListener implements View.OnClickListener {

    final LoginSelect select;

    LoginSelectLoginListener(LoginSelect loginSelect) {
        this.select = loginSelect;
    }

    @Override
    public void onClick(View view) {
        this.select.host.showFragmentWithParent(LoginEmail.class, this.select.fragmentClass, null, true, false);
    }
}
