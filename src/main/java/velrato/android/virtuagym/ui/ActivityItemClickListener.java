/*
 * Relays item clicks from a day page's list to the activity list screen reached through the pager
 * adapter; the parent is cast to ListView because each page hosts a drag-sort list.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityListPagerAdapter adapter;

	ActivityItemClickListener(ActivityListPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.activityList.onListItemClick((ListView) parent, view, position, id);
	}
}
