/*
 * Carries one chart entry's metric index, timestamp and value, fixed when the listener is made,
 * and passes them to showEditDialog on click.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class ValueClickListener implements View.OnClickListener {
    final ProgressTracker tracker;
    final int index;
    final long timestamp;
    final float value;

    ValueClickListener(ProgressTracker tracker, int index, long timestamp, float value) {
        this.tracker = tracker;
        this.index = index;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        tracker.showEditDialog(index, timestamp, value);
    }
}
