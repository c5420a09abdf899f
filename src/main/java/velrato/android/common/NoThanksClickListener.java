/*
 * Negative-button handler for the rate-app dialog that only dismisses the owning fragment; nothing
 * is opened or recorded.
 */
package velrato.android.common;

import android.content.DialogInterface;

class NoThanksClickListener implements DialogInterface.OnClickListener {
    final RateAppDialogFragment dialog;

    NoThanksClickListener(RateAppDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
