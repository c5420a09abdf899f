/*
 * Switches the metric list between its normal and editing layouts as the action mode starts and
 * ends. When it ends, tracker.actionMode is cleared so the row click listeners see no active mode.
 */
package velrato.android.virtuagym.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

class ProgressActionModeCallback implements ActionMode.Callback {
    final ProgressTracker tracker;

    ProgressActionModeCallback(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        tracker.metricAdapter.isEditing = true;
        // Example with 2 selected metrics and 10 items: row 2 is removed, rows 0 to 1 redraw, and
        // 8 rows are inserted at position 2.
        tracker.metricAdapter.notifyItemRemoved(tracker.selectedMetricTypes.size());
        tracker.metricAdapter.notifyItemRangeChanged(0, tracker.selectedMetricTypes.size());
        // Inserts the other metrics' rows right after the selected metric rows.
        tracker.metricAdapter.notifyItemRangeInserted(tracker.selectedMetricTypes.size(), tracker.metricAdapter.items.size() - tracker.selectedMetricTypes.size());
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false here and from onActionItemClicked means the menu is never updated and no
        // menu item is handled.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        tracker.metricAdapter.isEditing = false;
        tracker.metricAdapter.notifyItemRangeChanged(0, tracker.selectedMetricTypes.size());
        tracker.metricAdapter.notifyItemRangeRemoved(tracker.selectedMetricTypes.size(), tracker.metricAdapter.items.size() - tracker.selectedMetricTypes.size());
        // and the "More..." row comes back after them
        tracker.metricAdapter.notifyItemInserted(tracker.selectedMetricTypes.size());
        tracker.actionMode = null;
    }
}
