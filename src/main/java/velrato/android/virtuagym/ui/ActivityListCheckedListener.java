/*
 * Forwards a row's check-box change to the owning ActivityList, together with the item id fixed at
 * construction, so each row needs its own listener instance.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class ActivityListCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityList.DragSortActivityListAdapter adapter;

    final long itemId;

    ActivityListCheckedListener(ActivityList.DragSortActivityListAdapter adapter, long itemId) {
    	this.adapter = adapter;
        this.itemId = itemId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.activityList.setItemChecked(buttonView, isChecked, itemId);
    }

}
