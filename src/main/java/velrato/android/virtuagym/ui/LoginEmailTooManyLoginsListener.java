/*
 * Button handler for the dialog shown after a 450 response to email login; a click only dismisses
 * the feedback dialog.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

class LoginEmailTooManyLoginsListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailTooManyLoginsListener(LoginEmailTask loginEmailTask, FragmentManager fragmentManager) {
        this.task = loginEmailTask;
        this.manager = fragmentManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tag is the same dialog.feedback tag LoginEmailTask used to show the dialog; the
        // acount_error flag stays set.
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
    }
}
