/*
 * Supplies the day pages of the activity list pager, moving one day at a time from the current
 * date. Each page is a freshly inflated drag-sort list whose adapter starts with no cursor;
 * binding a page to a date starts an ActivityListLoader that fills it in the background. Dates
 * pass to and from text in the date-only RFC 3339 form, and parseDate reverses formatDate.
 */
package velrato.android.virtuagym.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortListView;

import velrato.android.virtuagym.pro.gymcandifitness.R;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.view.DatePagerAdapter;

class ActivityListPagerAdapter extends DatePagerAdapter<ActivityDate> {
	final ActivityList activityList;
	private final LayoutInflater inflater;
	
	public ActivityListPagerAdapter(ActivityList activityList, Context context, ActivityDate currentDate) {
		super(currentDate);
		this.activityList = activityList;
		this.inflater =
			(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public ActivityDate nextDate() {
		// Neighbours are always computed from the current date, one day after or before it.
		return getCurrentDate().nextDay();
	}

	@Override
	public ActivityDate previousDate() {
		return getCurrentDate().previousDay();
	}
	
	@Override
	public ViewGroup createItem(ActivityDate date) {
		DebugLog.logDebug("ActivityList", "PagerAdapter.createItem: date=" + date);
		@SuppressLint("InflateParams") final ViewGroup root =
			(ViewGroup) inflater.inflate(R.layout.activitylist_fragment, null);
		final DragSortListView list = (DragSortListView) root.findViewById(android.R.id.list);
		// The adapter starts with a null cursor; the page stays empty until bindItem's loader
		// calls changeCursor.
		list.setAdapter(new ActivityList.DragSortActivityListAdapter(activityList, activityList.getActivity(), null, 0));
		list.setOnItemClickListener(new ActivityItemClickListener(this));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setDragEnabled(true);
		// bottom padding keeps the last entries scrollable past the bottom of the screen
		final float density = activityList.getActivity().getResources().getDisplayMetrics().density;
		// 100 dp of bottom padding: at density 2.0 this is 200 px, and with clipToPadding off the
		// rows scroll into that space.
		list.setPadding(0, 0, 0, (int) (100 * density));
		list.setClipToPadding(false);
		return root;
	}
	
	@Override
	public void bindItem(ActivityDate date, ViewGroup item) {
		DebugLog.logDebug("ActivityList", "PagerAdapter.bindItem: " + date);
		// Each bind starts a new background load, so rebinding a page always requeries the
		// database.
		new ActivityListLoader(activityList, date, item).execute();
	}
	
	@Override
	public String formatDate(ActivityDate date) {
		return date.toString();
	}
	
	@Override
	public ActivityDate parseDate(String dateString) {
		return new ActivityDate(dateString);
	}
}
