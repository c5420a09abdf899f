package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

/**
 * Closes the login error dialog. Nothing else happens, so the user stays on the login screen.
 */
class LoginEmailErrorListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailErrorListener(LoginEmailTask paramLoginEmailTask, FragmentManager paramFragmentManager) {
        this.task = paramLoginEmailTask;
        this.manager = paramFragmentManager;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
    }
}
