/*
 * Button handler for the email login dialog shown for failures not covered by the other branches.
 * A click only dismisses the feedback dialog.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

import velrato.android.common.ui.DialogHelper;

class LoginEmailNetworkErrorListener implements DialogInterface.OnClickListener {

    final FragmentManager manager;
    final LoginEmailTask task;

    LoginEmailNetworkErrorListener(LoginEmailTask loginEmailTask, FragmentManager fragmentManager) {
        this.task = loginEmailTask;
        this.manager = fragmentManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is found by the same dialog.feedback tag that LoginEmailTask uses when it
        // shows it.
        DialogHelper.dismissDialog(this.manager, "dialog.feedback");
    }
}
