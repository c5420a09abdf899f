/*
 * Handles the OK button on the login success dialog. It dismisses the feedback dialog and then
 * asks the fragment's host to show the fragment class held by the login fragment.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.DialogHelper;

class LoginSuccessClickListener implements DialogInterface.OnClickListener {

    final LoginFacebookTask parent;

    LoginSuccessClickListener(LoginFacebookTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(parent.fragment.getChildFragmentManager(), "dialog.feedback");
        // Runs after the dismiss, so the feedback dialog is gone before the next fragment is
        // shown.
        parent.fragment.host.showFragment(parent.fragment.fragmentClass, null, true, true);
    }
}
