/*
 * Button handler for a number picker opened from DistanceClickListener. Clicking only dismisses
 * the picker, so no value is written back to the fragment.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final DistanceClickListener owner;
    final NumberPickerDialog editDialog;

    DismissOnClickListener(DistanceClickListener ownerclicklistener, NumberPickerDialog numberpickerdialog)
    {
        owner = ownerclicklistener;
        editDialog = numberpickerdialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editDialog.dismiss();
    }
}
