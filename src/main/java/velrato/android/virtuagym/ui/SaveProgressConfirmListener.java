/*
 * Records a new value for the first metric type at the current time when the dialog is confirmed,
 * then reloads the tracker.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.Virtuagym;

class SaveProgressConfirmListener implements DialogInterface.OnClickListener {
    final ProgressTracker tracker;
    final NumberPickerDialog picker;
    final boolean useWholeValue;

    SaveProgressConfirmListener(ProgressTracker tracker, NumberPickerDialog picker, boolean useWholeValue) {
        this.tracker = tracker;
        this.picker = picker;
        this.useWholeValue = useWholeValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        picker.picker.requestFocus();
        // Tenths unless useWholeValue is set: a picker value of 805 is saved as 80.5, or as 805
        // for whole-number metrics.
        float value = useWholeValue ? (float)picker.getValue() : (float)picker.getValue() / 10;
        Virtuagym.database.addBodymetric(tracker.metricTypes[0].type, value, tracker.metricTypes[0].displayUnit(), System.currentTimeMillis(), tracker.metricTypes[0].matchesUserUnits());
        tracker.refreshData();
    }
}
