/*
 * Button handler for the registration success dialog. It dismisses the "dialog.feedback" dialog,
 * then asks the host to show the signup fragment's stored target class with no parameters and with
 * animation.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;

class RegisterSuccessListener implements DialogInterface.OnClickListener {
    final SignupEmailRegisterTask task;

    RegisterSuccessListener(SignupEmailRegisterTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(task.signupEmail.getChildFragmentManager(), "dialog.feedback");
        task.signupEmail.host.showFragment(task.signupEmail.fragmentClass, null, false, true);
    }
}
