/*
 * Starts a new registration task for the email signup fragment on each click, since an AsyncTask
 * instance can be executed only once.
 */
package velrato.android.common.ui;

import android.view.View;

class SignupEmailClickListener implements View.OnClickListener {
    final SignupEmail signupEmail;

    SignupEmailClickListener(SignupEmail myEmailSignupFragment) {
        this.signupEmail = myEmailSignupFragment;
    }

    @Override
    public void onClick(View view) {
        new SignupEmailRegisterTask(signupEmail).execute();
    }
}
