/*
 * Button handler for the registration error dialog. It dismisses the "dialog.feedback" dialog and
 * leaves the signup form in place.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;

class RegisterErrorListener implements DialogInterface.OnClickListener {
    final SignupEmailRegisterTask task;

    RegisterErrorListener(SignupEmailRegisterTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(task.signupEmail.getChildFragmentManager(), "dialog.feedback");
    }
}
