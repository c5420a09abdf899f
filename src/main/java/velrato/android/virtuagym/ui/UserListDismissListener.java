/*
 * Dialog button handler that dismisses the user list dialog; the pressed button, given in which,
 * is ignored.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

class UserListDismissListener implements DialogInterface.OnClickListener {

    final UserListDialog dialog;

    UserListDismissListener(UserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }

}
