/*
 * Handles the OK button of the login success dialog: it dismisses the dialog and then shows the
 * fragment class that the login screen was opened for.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

class LoginEmailSuccessListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailSuccessListener(LoginEmailTask loginEmailTask, FragmentManager fragmentManager) {
        this.task = loginEmailTask;
        this.manager = fragmentManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
        // The target class and host are reached through the task's login screen, so this listener
        // depends on that task.
        this.task.email.host.showFragment(this.task.email.fragmentClass, null, false, true);
    }
}
