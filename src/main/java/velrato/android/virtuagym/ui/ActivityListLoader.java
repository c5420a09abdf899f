/*
 * Loads one day's activities off the main thread and binds them to that day's page. The empty view
 * is hidden before the query and shown afterwards only if no rows came back. For the day on the
 * pager's centre page it also works out whether the activity list may mark entries done or undone,
 * then asks the host activity to redraw its options menu with those flags.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.mobeta.android.dslv.DragSortListView;

import velrato.android.virtuagym.Virtuagym;
import fenterix.android.common.util2.DebugLog;

class ActivityListLoader extends AsyncTask<Void, Void, Cursor> {
	final ActivityList activityList;
	private final ActivityDate date;
	private final ViewGroup container;

	ActivityListLoader(ActivityList activityList, ActivityDate date, ViewGroup container) {
		this.activityList = activityList;
		this.date = date;
		this.container = container;
	}

	@Override
	protected void onPreExecute() {
		// Hidden while loading so a page doesn't flash "empty" before its rows arrive.
		container.findViewById(android.R.id.empty).setVisibility(View.GONE);
	}

	@Override
	protected Cursor doInBackground(Void... args) {
		DebugLog.logDebug("ActivityList", "ActivityListLoader.doInBackground: " + date);
		// Page 1 is the centre page, the pager's current date; only that page updates the mark
		// flags.
		final boolean isToday = date.equals(activityList.adapter.getPageDate(1));
		if (isToday) {
			activityList.canMarkUndone = false;
			// Both flags are cleared until the counts are known, so menu code that reads them
			// mid-query sees nothing enabled.
			activityList.canMarkDone = false;
		}
		final Cursor newCursor = Virtuagym.database.listActivitiesForDay(date.time.toMillis(true));
		final long numDone = Virtuagym.database.countDoneActivitiesForDay(date.time.toMillis(true));
		if (isToday) {
			activityList.canMarkUndone = numDone > 0;
			// With 5 activities of which 2 are done, canMarkUndone is true (2 > 0) and canMarkDone
			// is true (5 - 2 = 3 > 0); with all 5 done, canMarkDone becomes false.
			activityList.canMarkDone = newCursor.getCount() - numDone > 0;
		}
		DebugLog.logDebug("ActivityList", "ActivityListLoader.doInBackground: " + date + " found "
			+ newCursor.getCount() + " activities");
		return newCursor;
	}

	@Override
	protected void onPostExecute(Cursor cursor) {
		// viewPager is null once the pager is gone, so there is nothing left to bind.
		if (activityList.viewPager == null) {
			// nothing to bind once the pager is gone
			return;
		}
		final DragSortListView list = (DragSortListView)container.findViewById(android.R.id.list);
		container.findViewById(android.R.id.empty).setVisibility(cursor.getCount() > 0 ? View.GONE : View.VISIBLE);
		((ActivityList.DragSortActivityListAdapter) list.getInputAdapter()).changeCursor(cursor);

		// refresh the options menu
		FragmentActivity activity = activityList.getActivity();
		if (activity != null) {
			activity.supportInvalidateOptionsMenu();
		}

		// scrollToBottom is a one-shot request, cleared after each load whether or not it was set.
		if (activityList.scrollToBottom) {
			list.setSelection(cursor.getCount() - 1);
		}
		activityList.scrollToBottom = false;
	}

}
