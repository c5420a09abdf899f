/*
 * Handles the button on the network error dialog by dismissing "dialog.feedback" from the login
 * fragment's child fragment manager.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.DialogHelper;

class NetworkErrorClickListener implements DialogInterface.OnClickListener {

    final LoginFacebookTask parent;

    NetworkErrorClickListener(LoginFacebookTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(parent.fragment.getChildFragmentManager(), "dialog.feedback");
    }
}
