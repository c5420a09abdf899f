package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

/**
 * Cancel button of the cardio editor: it closes the editor without saving.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final EditCardioDialog dialog;

    DialogCancelListener(EditCardioDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
