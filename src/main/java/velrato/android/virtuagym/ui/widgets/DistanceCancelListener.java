package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;

/**
 * Cancel button of the distance picker: it closes the picker and leaves the values as they were.
 */
class DistanceCancelListener implements DialogInterface.OnClickListener {
    final DistanceClickListener distanceClick;
    final NumberPickerDialog editDialog;

    DistanceCancelListener(DistanceClickListener distanceClick, NumberPickerDialog numberPicker) {
        this.distanceClick = distanceClick;
        this.editDialog = numberPicker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        editDialog.dismiss();
    }
}
