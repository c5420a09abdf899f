/*
 * Turns a click on an activity browser row into an ActivityClickedEvent carrying the item's
 * activityDefId, posted through the instance from SharedInstanceHolder.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.SharedInstanceHolder;
import velrato.android.virtuagym.events.ActivityClickedEvent;

class ItemEventClickListener implements View.OnClickListener {
    private ActivityBrowserItem item;
    final ActivityBrowserAdapter adapter;

    public ItemEventClickListener(ActivityBrowserAdapter activitybrowseradapter, ActivityBrowserItem activitybrowseritem) {
        adapter = activitybrowseradapter;
        item = activitybrowseritem;
    }

    @Override
    public void onClick(View v1) {
        // The id is read at click time, so changes made to the item after construction are seen.
        SharedInstanceHolder.getSharedInstance().post(new ActivityClickedEvent(item.activityDefId));
    }
}
