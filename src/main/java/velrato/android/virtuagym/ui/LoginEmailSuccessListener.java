package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

/**
 * Closes the success dialog, then continues to the screen in fragmentClass without arguments.
 */
class LoginEmailSuccessListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailSuccessListener(LoginEmailTask paramLoginEmailTask, FragmentManager paramFragmentManager) {
        this.task = paramLoginEmailTask;
        this.manager = paramFragmentManager;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
        // The task's email fragment supplies both the host and the target class.
        this.task.email.host.showFragment(this.task.email.fragmentClass, null, false, true);
    }
}
