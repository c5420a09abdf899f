/*
 * Negative-button handler for the duration picker. It dismisses the picker and leaves
 * EditCardioDialog's duration, distance, speed and calories untouched.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.DurationPickerDialog;

class DurationCancelListener implements DialogInterface.OnClickListener {
    final DurationClickListener parent;
    final DurationPickerDialog durationPicker;

    DurationCancelListener(DurationClickListener parent, DurationPickerDialog durationPicker) {
        this.parent = parent;
        this.durationPicker = durationPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        durationPicker.dismiss();
    }
}
