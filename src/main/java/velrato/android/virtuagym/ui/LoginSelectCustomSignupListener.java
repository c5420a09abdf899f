/*
 * Opens the custom signup screen with the URL given at construction, passing the login selection's
 * fragment class as its parent.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.common.ui.CustomSignup;

class LoginSelectCustomSignupListener implements View.OnClickListener {

    final LoginSelect select;
    /**
     * Captured once at construction and placed in the bundle under signup_url on every click.
     */
    final String signupUrl;

    LoginSelectCustomSignupListener(LoginSelect loginSelect, String signupUrl) {
        this.select = loginSelect;
        this.signupUrl = signupUrl;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("signup_url", this.signupUrl);
        this.select.host.showFragmentWithParent(CustomSignup.class, this.select.fragmentClass, bundle, true, false);
    }
}
