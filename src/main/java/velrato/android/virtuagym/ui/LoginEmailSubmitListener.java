/*
 * Starts an email login attempt when the submit button is clicked.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import fenterix.android.common.ui.UiUtils;

class LoginEmailSubmitListener implements View.OnClickListener {

    final LoginEmail email;

    LoginEmailSubmitListener(LoginEmail loginEmail) {
        this.email = loginEmail;
    }

    @Override
    public void onClick(View view) {
        UiUtils.showSoftInput(this.email.getActivity(), this.email.getView().getWindowToken());
        // Each click creates a new LoginEmailTask, because an AsyncTask can be executed only once.
        new LoginEmailTask(this.email).execute(new Void[0]);
    }
}
