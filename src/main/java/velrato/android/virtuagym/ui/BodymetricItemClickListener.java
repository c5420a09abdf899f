/*
 * Handles a tap on a metric row, choosing by whether the tracker's action mode is active.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class BodymetricItemClickListener implements View.OnClickListener {
    final ProgressTracker.BodymetricListAdapter adapter;
    final BodymetricItem item;
    final ProgressTracker.BodymetricListAdapter.ViewHolder holder;
    BodymetricItemClickListener(ProgressTracker.BodymetricListAdapter adapter, BodymetricItem item, ProgressTracker.BodymetricListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (adapter.tracker.actionMode == null) {
            // Outside action mode the tap toggles the metric in the tracker and redraws rows 0 up
            // to selectedMetricTypes.size().
            adapter.tracker.toggleMetric(item.title);
            adapter.tracker.metricAdapter.notifyItemRangeChanged(0, adapter.tracker.selectedMetricTypes.size());
        } else {
            // In action mode the checkbox is toggled instead, which notifies its
            // OnCheckedChangeListener.
            holder.checkbox.toggle();
        }
    }
}
