/*
 * Positive-button handler for the rate-app dialog. It parses the fragment's marketUri and opens it
 * with a view intent kept out of the history, then dismisses the dialog.
 */
package velrato.android.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateClickListener implements DialogInterface.OnClickListener {
    final RateAppDialogFragment dialog;

    RateClickListener(RateAppDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Uri u = Uri.parse(dialog.marketUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, u);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        dialog.startActivity(intent);
        dialogInterface.dismiss();
    }
}
