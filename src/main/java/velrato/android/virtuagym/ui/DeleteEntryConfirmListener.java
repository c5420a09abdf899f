/*
 * When the delete dialog is confirmed, marks the entry of metricTypes[index] at the captured
 * timestamp as deleted in the database, then has the tracker reload its data.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.virtuagym.Virtuagym;

class DeleteEntryConfirmListener implements DialogInterface.OnClickListener {
    final ProgressTracker tracker;
    final int index;
    final long timestamp;

    DeleteEntryConfirmListener(ProgressTracker tracker, int index, long timestamp) {
        this.tracker = tracker;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Virtuagym.database.markBodymetricDeleted(tracker.metricTypes[index].type, timestamp);
        tracker.refreshData();
    }
}
