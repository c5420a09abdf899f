/*
 * Opens the login screen's skipTarget fragment, with no parent and no arguments, when clicked.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class LoginSelectActionListener implements View.OnClickListener {

    final LoginSelect select;

    LoginSelectActionListener(LoginSelect loginSelect) {
        this.select = loginSelect;
    }

    @Override
    public void onClick(View view) {
        this.select.host.showFragmentWithParent(this.select.skipTarget, null, null, true, false);
    }
}
