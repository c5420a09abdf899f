/*
 * Toggles one activity on click by wrapping its id in a one-element set and asking the
 * ActivityList to mark it with the opposite of the checked value captured at construction.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

class ActivityListSelectClickListener implements View.OnClickListener {

    final ActivityList.DragSortActivityListAdapter adapter;
    final long activityId;
    final boolean checked;

    ActivityListSelectClickListener(ActivityList.DragSortActivityListAdapter adapter, long activityId, boolean checked) {
        this.adapter = adapter;
        this.activityId = activityId;
        this.checked = checked;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing unless isDateInPast reports true.
        if (!adapter.activityList.isDateInPast()) {
            return;
        }
        Set<Long> ids = new HashSet<>(10);
        ids.add(activityId);
        adapter.activityList.markActivities(ids, !checked);
    }

}
