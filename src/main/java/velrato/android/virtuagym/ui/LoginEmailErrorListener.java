/*
 * Button handler for the dialog that email login shows when the server asks for login again. A
 * click dismisses the feedback dialog by its tag.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

class LoginEmailErrorListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailErrorListener(LoginEmailTask loginEmailTask, FragmentManager fragmentManager) {
        this.task = loginEmailTask;
        this.manager = fragmentManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tag must match the one LoginEmailTask used when showing the dialog, or nothing is
        // dismissed.
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
    }
}
