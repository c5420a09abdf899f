package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

/**
 * Closes the user list dialog, whichever button was pressed.
 */
class DismissClickListener2 implements DialogInterface.OnClickListener {

    final UserListDialog dialog;

    DismissClickListener2(UserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }

}
