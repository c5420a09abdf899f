/*
 * Negative-button handler for DatePickerFragment. Its onClick does nothing, so cancelling never
 * reaches the fragment's DateSetListener.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DatePickerFragment fragment;

    CancelClickListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
