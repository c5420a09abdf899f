/*
 * Keeps items, the row animations and the tracker's selection in step: the list is edited and the
 * move announced before onMetricCheckedChanged runs.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

/**
 * Moves a row when its checkbox changes: checked rows go to their sort-order slot in the checked
 * section at the top, unchecked rows to the unchecked section.
 */
class BodymetricCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ProgressTracker.BodymetricListAdapter adapter;
    final BodymetricItem item;

    BodymetricCheckedChangeListener(ProgressTracker.BodymetricListAdapter adapter, BodymetricItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int indexBefore = adapter.indexOfMetric(item.title);

        if (isChecked) {
            adapter.items.remove(indexBefore);
            // The insert slot is found after the removal, so it indexes the list without this
            // item; notifyItemMoved then animates from the old slot to it.
            int ps = adapter.findSelectedInsertIndex(item.sortOrder);
            adapter.items.add(ps, item);
            // Scrolls about ten rows above the target, clamped at 0: ps 25 scrolls to 15, and ps 3
            // to 0.
            adapter.tracker.layoutManager.scrollToPosition(Math.max(0, ps-10));
            adapter.notifyItemMoved(indexBefore, ps);
        } else {

            // Rows of the two currently selected metrics are redrawn before the removal, while
            // indexBefore and indexOfMetric still point at their current positions.
            if (item.title.equals(adapter.tracker.selectedMetrics[0]) || item.title.equals(adapter.tracker.selectedMetrics[1])) {
                adapter.notifyItemChanged(indexBefore);
                if (item.title.equals(adapter.tracker.selectedMetrics[0])) {
                    int indexOfMetric1 = adapter.indexOfMetric(adapter.tracker.selectedMetrics[1]);
                    adapter.notifyItemChanged(indexOfMetric1);

                }
            }
            adapter.items.remove(indexBefore);
            int ps = adapter.findInsertIndex(item.sortOrder);
            adapter.items.add(ps, item);
            adapter.tracker.layoutManager.scrollToPosition(Math.max(0, indexBefore-10));
            adapter.notifyItemMoved(indexBefore, ps);
        }
        adapter.tracker.onMetricCheckedChanged(buttonView, item.title, isChecked);
    }
};
