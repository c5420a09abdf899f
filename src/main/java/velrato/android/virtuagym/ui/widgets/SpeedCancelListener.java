/*
 * Cancel handler for the speed picker that SpeedClickListener opens. It only dismisses the picker,
 * so the fragment's speed, duration, distance and calories stay as they were.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;

class SpeedCancelListener implements DialogInterface.OnClickListener {
    final SpeedClickListener speedClick;
    final NumberPickerDialog editDialog;
    SpeedCancelListener(velrato.android.virtuagym.ui.widgets.SpeedClickListener speedclicklistener, NumberPickerDialog numberpickerdialog)
    {
        speedClick = speedclicklistener;
        editDialog = numberpickerdialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        editDialog.dismiss();
    }
}
