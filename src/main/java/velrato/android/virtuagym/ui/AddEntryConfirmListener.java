/*
 * Saves a picker value for an existing chart entry when its dialog is confirmed. The value is
 * scaled, written for the metric at index and the captured timestamp, and then the tracker
 * reloads.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.Virtuagym;

class AddEntryConfirmListener implements DialogInterface.OnClickListener {
    final ProgressTracker tracker;
    final boolean useWholeValue;
    final NumberPickerDialog picker;
    final int index;
    final long timestamp;

    AddEntryConfirmListener(ProgressTracker tracker, boolean useWholeValue, NumberPickerDialog picker, int index, long timestamp) {
        this.tracker = tracker;
        this.useWholeValue = useWholeValue;
        this.picker = picker;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The picker holds tenths unless useWholeValue is set, so a reading of 725 becomes 72.5,
        // or stays 725 for whole-number metrics.
        float value = useWholeValue ? (float)picker.getValue() : (float)picker.getValue() / 10;
        Virtuagym.database.deleteAndAddBodymetric(tracker.metricTypes[index].type, timestamp, value, tracker.metricTypes[index].matchesUserUnits(), tracker.metricTypes[index].displayUnit());
        tracker.refreshData();
    }
}
