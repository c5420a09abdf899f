/*
 * Rebuilds the ActivityList's selected-id set on a separate thread. It clears the set, fills it
 * with the item id of every row in the list on page 1 when allChecked is set, and then asks the
 * list to update that page.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import fenterix.android.common.util2.DebugLog;

class ActivityListIdsThread extends Thread {

    final ActivityList activityList;

    ActivityListIdsThread(ActivityList activityList) {
    	super();
        this.activityList = activityList;
    }

    @Override
    public void run() {
        activityList.selectedIds.clear();
        View v = activityList.adapter.getPageView(1);
        ListView list = (ListView) v.findViewById(android.R.id.list);
        final ListAdapter listAdapter = list.getAdapter();
        // With allChecked false the set stays empty after the clear above.
        if (activityList.allChecked) {
            for (int ctr = 0; ctr < listAdapter.getCount(); ctr++) {
                long itemId = listAdapter.getItemId(ctr);
                DebugLog.logDebug("ActivityList", "run: i=" + ctr + ", id=" + itemId);
                activityList.selectedIds.add(itemId);
            }
        }
        activityList.updateList(1);
    }

}
