/*
 * Cancel-button handler for EditSetDialog that closes the dialog it was built with, without
 * calling the dialog's OK listener.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

class EditSetCancelListener implements DialogInterface.OnClickListener {

    final EditSetDialog editSetDialog;

    EditSetCancelListener(EditSetDialog editSetDialog) {
        this.editSetDialog = editSetDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editSetDialog.dismiss();
    }
}
