/*
 * Enters the tracker's action mode on click, but only when none is active, so repeated taps never
 * start a second one.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class BodymetricAddClickListener implements View.OnClickListener {
    final ProgressTracker.BodymetricListAdapter adapter;

    BodymetricAddClickListener(ProgressTracker.BodymetricListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.tracker.actionMode == null) {
            adapter.tracker.startActionMode();
        }
    }
}
