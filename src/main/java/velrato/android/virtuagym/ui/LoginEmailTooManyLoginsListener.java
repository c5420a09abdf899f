package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

/**
 * Closes the too-many-logins dialog. The account error flag stays set until a later successful
 * login.
 */
class LoginEmailTooManyLoginsListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailTooManyLoginsListener(LoginEmailTask paramLoginEmailTask, FragmentManager paramFragmentManager) {
        this.task = paramLoginEmailTask;
        this.manager = paramFragmentManager;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
    }
}
