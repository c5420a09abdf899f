/*
 * Shows one day's activities inside an endless pager of days, where each page holds a
 * drag-sortable list bound by DragSortActivityListAdapter. Checking a row adds its id to
 * selectedIds and opens an ActionMode whose items mark, delete, move or copy the selected set. A
 * plain tap opens WorkoutPlayer for the day instead. The date travels through arguments: onCreate
 * reads "activitycaldate" and onPause writes it back. The floating action menu is inflated into
 * MainActivity's fabHolder, so the host must be MainActivity, and that holder is cleared both on
 * setup and in onDestroyView.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.workoutPlayer.WorkoutPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import fenterix.android.common.util2.DateFormatUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.StringUtils;
import fenterix.android.view.InfiniteViewPager;
import fenterix.android.view.PagerAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import velrato.android.common.AssetLoader;
import velrato.android.common.ImageType;
import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.DurationFormatter;
import android.widget.ImageView;
import android.widget.TextView;
import velrato.android.virtuagym.CheckBoxTinter;
/**
 * A fragment that displays all activities scheduled for one day.
 */
public class ActivityList extends BaseFragment implements ActionMode.Callback {

	/**
	 * Tag shared with ActivityList.DragSortActivityListAdapter, so log lines from the list and its
	 * adapter can be filtered together.
	 */
	private static final String TAG = "ActivityList";

	/**
	 * Set by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in onDestroyView,
	 * so it is usable only while the view exists.
	 */
	@InjectView(R.id.pager)
	InfiniteViewPager viewPager;
	/**
	 * Stays null until onCreateView, which is why onPrepareOptionsMenu and onSyncDone check it
	 * first.
	 */
	PagerAdapter<ActivityDate> adapter;

	/**
	 * Day used for the title and the database queries; onPause writes it to arguments so a
	 * recreated fragment opens on the same day.
	 */
	ActivityDate selectedDate;
	/**
	 * Refreshed in every onResume; while it is false, bindView shows the pro marker on rows whose
	 * pro column is 1.
	 */
	boolean isPro;

	private FloatingActionMenu fabMenu;
	private ViewGroup container;
	private FloatingActionButton workoutButton;
	private FloatingActionButton exerciseButton;
	// true if all entries are checked (in multiselect mode)
	boolean allChecked;
	/** true if the list should be scrolled to the bottom when it's
	 reloaded next time */
	boolean scrollToBottom;
	/**
	 * Read by onPrepareActionMode; the mark-done item additionally requires isDateInPast().
	 */
	boolean canMarkDone;
	boolean canMarkUndone;
	/**
	 * Non-null while multi-select is active; setItemChecked starts it on the first checked row,
	 * and both finishing paths set it back to null.
	 */
	private ActionMode actionMode;
	/** A set of ids of activities which are currently selected (used to restore CheckBox selection
	 * when view recycling causes CheckBoxes to get checked from scrolling only) */
	Set<Long> selectedIds = new HashSet<Long>(4);
	/**
	 * When true and the given date is nonzero, onCreate immediately shows ActivityBrowser for that
	 * date.
	 */
	private boolean switchToActivityBrowser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle pa = arguments;
		// Arguments take priority; the saved "parameters" bundle is consulted only when no
		// arguments were set, and it is then adopted as the arguments.
		if (pa == null && savedInstanceState != null && savedInstanceState.containsKey("parameters")) {
			pa = savedInstanceState.getBundle("parameters");
			arguments = pa;
		}
		// Bundle.getLong returns 0 for a missing key, which is why the browser switch below tests
		// time != 0.
		long time = pa.getLong("activitycaldate");
		selectedDate = new ActivityDate(time);
		scrollToBottom = pa.getBoolean("activitylist.scrolltobottom", false);
		switchToActivityBrowser = pa.getBoolean("switch_to_activity_browser", false);

		if (switchToActivityBrowser && time != 0) {
			Bundle pArgs = new Bundle();
			pArgs.putLong("activitycaldate", time);
			host.showFragment(ActivityBrowser.class, pArgs, true, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A restored state bundle replaces arguments, so the date written in onPause goes into
			// that bundle.
			arguments = savedInstanceState;
		}

		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.activitylist, container, false);
		ButterKnife.inject(this, view);
		setupFab(inflater);

		// The pager adapter starts on selectedDate, and ListPageListener receives the pager's page
		// changes.
		adapter = new ActivityListPagerAdapter(this, getActivity(), selectedDate);
		viewPager.setAdapter(adapter);
		viewPager.setPageMargin(10);
		viewPager.setOnInfinitePageChangeListener(new ListPageListener(this));

		return view;
	}

	private void setupFab(LayoutInflater inflater) {
		// The holder belongs to the activity and is shared, so it is emptied first to avoid
		// stacking a second menu on one left by earlier content.
		container = ((MainActivity) getActivity()).fabHolder;
		container.removeAllViews();
		// With attachToRoot true, inflate returns the holder itself, so the findViewById calls
		// below search the freshly inflated menu inside it.
		View addButton = inflater.inflate(R.layout.activity_fab, container, true);
		fabMenu = (FloatingActionMenu) addButton.findViewById(R.id.fab);
		workoutButton = (FloatingActionButton) addButton.findViewById(R.id.menu_item_workout);
		exerciseButton = (FloatingActionButton) addButton.findViewById(R.id.menu_item_exercise);

		// With the plan feature off, only the exercise entry remains in the menu.
		if (!Virtuagym.isPlanFeatureEnabled()) {
			fabMenu.removeMenuButton(workoutButton);
		}

		// Pro users get the accent colour for both the normal and the pressed state, so pressing
		// shows no colour change.
		if (Virtuagym.settings.isProUserActive()) {
			fabMenu.setMenuButtonColorNormal(Virtuagym.getAccentColor(getActivity()));
			fabMenu.setMenuButtonColorPressed(Virtuagym.getAccentColor(getActivity()));
		}

		fabMenu.setClosedOnTouchOutside(true);

		setFabClickListeners();
	}

	private void setFabClickListeners() {
		exerciseButton.setOnClickListener(new CalendarButtonListener(this));
		workoutButton.setOnClickListener(new WorkoutOverviewButtonListener(this));
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_save_as_workout).setVisible(false);
		menu.findItem(R.id.menu_add_activity).setVisible(false);
		menu.findItem(R.id.menu_add_workout).setVisible(false);

		// Defaults to true so the Today item stays hidden before the adapter exists. After that,
		// the item is shown whenever the current page is not today, including when getCurrentItem
		// returns null.
		boolean isToday = true;
		if (adapter != null) {
			ActivityDate currentDate = adapter.getCurrentItem();
			isToday = currentDate != null && currentDate.equals(new ActivityDate());
		}
		MenuItem todayItem = menu.findItem(R.id.today);
		todayItem.setVisible(!isToday);
		if (!isToday) {
			// The icon level is set to the day of the month, for example 17 on the 17th, so the
			// icon can reflect the current date.
			todayItem.getIcon().setLevel(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.activitylist, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		if (item.getItemId() == R.id.today) {
			selectedDate = new ActivityDate();
			viewPager.setCurrentIndicator(selectedDate);
			setDateTitle(selectedDate);
			consumed = true;
			// Invalidating reruns onPrepareOptionsMenu, which recomputes the Today item's
			// visibility for the page just shown.
			getActivity().supportInvalidateOptionsMenu();
		}
		return consumed || super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.logDebug(TAG, "onResume: date=" + selectedDate.toString());
		// Read here rather than once, so a change of pro status made while paused takes effect on
		// the next bind.
		isPro = VelratoAppBase.settings.isProUserActive();
		setDateTitle(selectedDate);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stored so that onCreate can restore the day. Finishing the action mode also runs
		// onDestroyActionMode, which clears selectedIds and reloads the current page.
		arguments.putLong("activitycaldate", selectedDate.time.toMillis(true));

		if (actionMode != null) {
			actionMode.finish();
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The holder outlives this view, so the menu is removed from it here; reset then nulls
		// viewPager.
		container.removeAllViews();
		ButterKnife.reset(this);
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
		DebugLog.logDebug(TAG, "onListItemClick: position=" + position + ", id=" + id);
		Cursor c = (Cursor) l.getItemAtPosition(position);

		// The "_id" value is the key that selectedIds stores for this row.
		long activityInstanceRowId = c.getLong(c.getColumnIndex("_id"));
		DebugLog.logDebug(TAG, "onListItemClick: activityInstance rowId=" + activityInstanceRowId);

		// In multi-select mode, a tap toggles the row's checkbox directly and records the change
		// through setItemChecked, instead of opening the player.
		if (actionMode != null) {
			CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
			boolean newChecked = !checkbox.isChecked();
			checkbox.setChecked(newChecked);
			setItemChecked(checkbox, newChecked, activityInstanceRowId);
		} else {
			// Both lists cover the whole selected day, and the tapped list position becomes the
			// player's starting index.
			ArrayList<Integer> workoutIds = Virtuagym.database.listActivityDefIdsForDay(selectedDate.time.toMillis(true));
			ArrayList<Integer> activityIds = Virtuagym.database.listActivityRowNumsForDay(selectedDate.time.toMillis(true));
			WorkoutPlayer startWorkout = WorkoutPlayer.newInstance(activityIds, workoutIds, position);
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			// The player replaces the contents of R.id.content; the back-stack entry, named after
			// its class, lets Back return to this list.
			ft.replace(R.id.content, startWorkout);
			ft.addToBackStack(startWorkout.getClass().getSimpleName());
			ft.commit();
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.activity_selected, menu);

		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// isDateInPast is already true for today once the day has started, so only future days
		// hide mark-done. Mark-undone depends on canMarkUndone alone.
		final boolean isPastDate = isDateInPast();
		boolean markDone = isPastDate && canMarkDone;
		menu.findItem(R.id.mark_done).setVisible(markDone);
		menu.findItem(R.id.mark_undone).setVisible(canMarkUndone);

		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// onActionItemClicked and setItemChecked both call finish while actionMode is still set.
		// The check therefore lets the first destroy clear the selection and reload page 1, and
		// nulls the field before their own assignment runs.
		if (actionMode != null) {
			actionMode = null;
			selectedIds.clear();
			updateList(1);
		}
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.toggle_all_none) {
			// Toggling keeps the action mode open: only allChecked and the item title change, and
			// then reloadList starts ActivityListIdsThread.
			allChecked = allChecked ? false : true;
			item.setTitle(allChecked ? R.string.menu_uncheck_all : R.string.menu_check_all);

			reloadList();
		} else {
			// A copy is passed on because mode.finish() below runs onDestroyActionMode, which
			// clears selectedIds before the task or the date dialog uses the ids.
			Set<Long> selected = new HashSet<Long>();
			selected.addAll(selectedIds);

			if (id == R.id.mark_done) {
				markActivities(selected, true);
			} else if (id == R.id.mark_undone) {
				markActivities(selected, false);
			} else if (id == R.id.menu_delete) {
				new EditInstancesTask(this)
					.delete()
					.execute(selected);
			} else if (id == R.id.menu_move) {
				pickMoveDate(selected);
			} else if (id == R.id.menu_copy) {
				pickCopyDate(selected);
			}

			// For every other item, the selection mode ends and allChecked resets, even when the
			// id matched none of the branches.
			mode.finish();
			actionMode = null;
			allChecked = false;
		}
		return true;
	}

	@Override
	public void onSyncDone(Intent intent, boolean ok) {
		super.onSyncDone(intent, ok);
		// A sync that arrives before onCreateView reaches only the base class. Offsets 1, 0 and 2
		// are the three pages the adapter holds, and 1 is the page getListView reads from.
		if (adapter != null) {
			updateList(1);
			updateList(0);
			updateList(2);
		}
	}

	void setDateTitle(ActivityDate date) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// getActivity() is null once the fragment is detached, so the title is set only when an
		// activity with a support action bar is present.
		ActionBar actionBar = activity != null ? activity.getSupportActionBar() : null;
		if (actionBar != null) {
			String date1 = StringUtils.capitalize(DateUtils.formatDateTime(
				getActivity(), date.time.toMillis(true), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
			));
			actionBar.setTitle(date1);
		}
	}

	void updateList(int offset) {
		// The page view and the date come from the same offset, so ActivityListLoader fills the
		// page that shows that date.
		ViewGroup pageView = adapter.getPageView(offset);
		ActivityDate date = adapter.getPageDate(offset);
		DebugLog.logDebug(TAG, "updateList: for " + date);
		ActivityListLoader task = new ActivityListLoader(this, date, pageView);
		task.execute();
	}

	void markActivities(Set<Long> activityInstanceId, boolean done) {
		// The same rest period goes both to the background thread and to every local database
		// write below.
		int restPeriod = VelratoAppBase.settings.getIntOrInit("restperiod.betweensets", -1);
		Thread syncThread = new ActivityUpdateThread(this, activityInstanceId, done, restPeriod);
		syncThread.start();

		// Local writes run one id at a time on the calling thread. A row is animated only if its
		// write succeeded and it is on screen, since findViewForId returns null otherwise.
		for (Long id : activityInstanceId) {
			View view = findViewForId(id);
			boolean success = Virtuagym.database.markActivityInstanceDone(id, done, VelratoAppBase.settings.getWeight(), restPeriod);
			if (view != null && success) {
				View doneImage = view.findViewById(R.id.done);
				Animation anim = AnimationUtils.loadAnimation(getActivity(), done ? R.anim.mark_activity_done : R.anim.mark_activity_notdone);
				anim.setAnimationListener(new VisibilityAnimationListener(this, doneImage, done));
				doneImage.clearAnimation();
				// The marker is made visible before animating so the mark-done animation can play
				// on a marker that bindView left GONE; VisibilityAnimationListener receives the
				// final done state.
				doneImage.setVisibility(View.VISIBLE);
				doneImage.startAnimation(anim);
			}
		}


		// Reloads the current page so its rows reflect the database after all the writes.
		updateList(1);
	}

	private void pickMoveDate(Set<Long> selectedIds) {
		// This selectedIds is the parameter, the copy made in onActionItemClicked, and it shadows
		// the field, which is already cleared by the time the date is picked.
		new CopyMoveDateDialog().selectMove().setOnDateSetListener(
				new ActivityAddListener(this, selectedIds))
				.show(getFragmentManager(), "datePicker");
	}

	private void pickCopyDate(Set<Long> selectedIds) {
		new CopyMoveDateDialog().selectCopy().setOnDateSetListener(
				new ActivityRemoveListener(this, selectedIds))
				.show(getFragmentManager(), "datePicker");
	}

	public void reloadList() {
		new ActivityListIdsThread(this).start();
	}

	public View findViewForId(final long id) {
		// Only the list on the current page, at offset 1, is searched.
		final ListView list = getListView();
		final ListAdapter listAdapter = list.getAdapter();

		// Try to find the ID
		for (int count = 0; count < listAdapter.getCount(); count++) {
			// Linear scan over adapter positions; the first position whose item id matches wins.
			long itemId = listAdapter.getItemId(count);
			if (id == itemId) {
				// Find the view, if it is visible
				int diff = count - (list.getFirstVisiblePosition() - list.getHeaderViewsCount());
				return diff >= 0 && diff < list.getChildCount() ? list.getChildAt(diff) : null;
			}
		}

		return null;
	}

	final boolean isDateInPast() {
		// True from the start of the selected day onward: today counts as past at any time after
		// midnight, while a future day gives false.
		return System.currentTimeMillis() > DateFormatUtils.startOfDayMillis(selectedDate.time.toMillis(true));
	}

	LongSparseArray<Integer> getModifiedPositions(DragSortCursorAdapter cursorAdapter) {
		LongSparseArray<Integer> map = new LongSparseArray<>();
		// getCursorPositions gives, for each new index, the cursor position that row came from.
		// Only moved rows are kept, keyed by item id with their 1-based new position. Example: [0,
		// 2, 1] yields entries for new indices 1 and 2, with values 2 and 3; an unmoved list
		// yields an empty map.
		ArrayList<Integer> positionList = cursorAdapter.getCursorPositions();
		for (int positionNewIndex = 0; positionNewIndex < positionList.size(); positionNewIndex++) {
			int positionOldIndex = positionList.get(positionNewIndex);
			DebugLog.logDebug(TAG, "modifiedEntries: index=" + (positionNewIndex + 1) + ", itemId=" + cursorAdapter.getItemId(positionNewIndex));
			if (positionOldIndex != positionNewIndex) {
				map.put(cursorAdapter.getItemId(positionNewIndex), positionNewIndex + 1);
			}
		}
		return map;
	}

	final DragSortListView getListView() {
		// Finds the list on the page at offset 1 by the standard android list id.
		return (DragSortListView) adapter.getPageView(1).findViewById(android.R.id.list);
	}

	final void setItemChecked(CompoundButton checkbox, boolean checked, long activityRowId) {
		// The first checked id starts the action mode, and unchecking the last id finishes it.
		// selectedIds is a set, so checking an id that is already present leaves the count
		// unchanged.
		if (checked) {
			selectedIds.add(activityRowId);
			if (actionMode == null) {
				actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
			}
		} else {
			selectedIds.remove(activityRowId);
			if (selectedIds.size() == 0) {
				if (actionMode != null) {
					actionMode.finish();
				}
				actionMode = null;
			}
		}

		checkbox.invalidate();
	}

    /**
     * Binds each cursor row of a day's activities to an activitylist_entry view. It reads
     * selection and pro state from the owning fragment and starts a reorder write after
     * drag-and-drop. Column indices are cached by bindColumns each time a cursor is set.
     */
    static class DragSortActivityListAdapter extends DragSortCursorAdapter {

    		private static final String TAG = "ActivityList";

    		private int idColumn;
    		private int activityTypeColumn;
    		private int repsColumn;
    		private int stepsColumn;
    		private int durationColumn;
    		private int nameColumn;
    		private int instanceIdColumn;
    		private int doneColumn;
    		private int kcalColumn;
    		private int proColumn;
    		private int coachNoteColumn;
    		private LayoutInflater inflater;
    		final ActivityList activityList;
    		/**
    		 * Reused across bindView calls to build the subtitle, and cleared at the start of each
    		 * bind.
    		 */
    		private StringBuilder textBuilder = new StringBuilder();

    		private Resources resources;
    		private int thumbnailColumn;

    		public DragSortActivityListAdapter(ActivityList activityList, Context context, Cursor cursor, int flags) {
    			super(context, cursor, flags);
    			this.activityList = activityList;
    			inflater = LayoutInflater.from(context);
    			resources = activityList.getResources();
    			bindColumns(cursor);
    		}

    		/**
    		 * bind the cursor column ids so that we don't need to query each row for each column.
    		 * @param cursor the cursor to bind the columns of
    		 */
    		private void bindColumns(Cursor cursor) {
    			// A null cursor leaves the previous indices unchanged. The columns read with
    			// getColumnIndex give -1 when absent, while getColumnIndexOrThrow throws
    			// IllegalArgumentException for a missing required column.
    			if (cursor != null) {
    				idColumn = cursor.getColumnIndex("_id");
    				instanceIdColumn = cursor.getColumnIndex("actinstid");
    				nameColumn = cursor.getColumnIndexOrThrow("name");
    				thumbnailColumn = cursor.getColumnIndexOrThrow("thumbnail");
    				activityTypeColumn = cursor.getColumnIndexOrThrow("activitytype");
    				repsColumn = cursor.getColumnIndexOrThrow("reps");
    				stepsColumn = cursor.getColumnIndexOrThrow("steps");
    				durationColumn = cursor.getColumnIndexOrThrow("duration");
    				doneColumn = cursor.getColumnIndexOrThrow("done");
    				kcalColumn = cursor.getColumnIndexOrThrow("kcal");
    				proColumn = cursor.getColumnIndex("pro");
    				coachNoteColumn = cursor.getColumnIndex("coach_note");
    			}
    		}

    		@Override
    		public void changeCursor(Cursor cursor) {
    			DebugLog.logDebug(TAG, "DragSortActivityListAdapter.changeCursor: ");
    			// Indices are refreshed before calling super, so any bind the new cursor triggers
    			// already reads the right columns.
    			bindColumns(cursor);
    			super.changeCursor(cursor);
    		}

    		@Override
    		public Cursor swapCursor(Cursor newCursor) {
    			DebugLog.logDebug(TAG, "DragSortActivityListAdapter.swapCursor: ");
    			bindColumns(newCursor);
    			return super.swapCursor(newCursor);
    		}

    		@Override
    		public View newView(Context context, Cursor cursor, ViewGroup parent) {
    			final View v = inflater.inflate(R.layout.activitylist_entry, parent, false);
    			// The holder is stored as the view's tag so that bindView can reuse its looked-up
    			// views when the row is recycled.
    			v.setTag(new ActivityList.DragSortActivityListAdapter.ViewHolder(this, v));
    			return v;
    		}

    		/**
    		 * Indicates whether the item ids are stable.
    		 * @return true, activity instance ids are stable
    		 */
    		@Override
    		public boolean hasStableIds() {
    			return true;
    		}

    		@Override
    		public void bindView(View view, Context context, Cursor cursor) {
    			DebugLog.logDebug(TAG, "DragSortActivityListAdapter.bindView: cursor=" + cursor + ":" + cursor.isClosed());
    			final int activityInstanceId = cursor.getInt(instanceIdColumn);
    			final long id = cursor.getLong(idColumn);
    			final boolean done = cursor.getInt(doneColumn) != 0;
    			String title = cursor.getString(nameColumn);
    			DebugLog.logVerbose(TAG,
    				"DragSortActivityListAdapter.bindView: " + id + ':' + title + ", instanceId="
    					+ activityInstanceId + ", " + (done ? "" : "NOT ") + "done");
    			ActivityList.DragSortActivityListAdapter.ViewHolder holder = (ActivityList.DragSortActivityListAdapter.ViewHolder) view.getTag();
    			holder.titleView.setText(title);

    			// Set cached thumbnail (or a default one by activity type)
    			final String thumbnailId = cursor.getString(thumbnailColumn);

    			final Bitmap bitmap = AssetLoader.getCachedBitmap(ImageType.ACTIVITY_THUMBNAIL, thumbnailId);

    			if (bitmap != null) {
    				holder.thumbnailView.setImageBitmap(bitmap);
    			} else {
    				DebugLog.logVerbose(TAG, "DragSortActivityListAdapter.bindView: no thumbnail id=" + thumbnailId);
    				int type = cursor.getInt(activityTypeColumn);
    				// On a cache miss, type 0 gets the cardio default thumbnail and any other type
    				// gets the strength one.
    				int resourceId = type == 0
    					? R.drawable.img_activity_default_thumb_cardio : R.drawable.img_activity_default_thumb_strength;
    				holder.thumbnailView.setImageResource(resourceId);
    			}
    			// A new listener is created on every bind so it carries this row's id and done
    			// state, not those of the row the view showed before.
    			holder.thumbnailView.setOnClickListener(new ActivityListSelectClickListener(this, id, done));

    			// "Done" marker
    			holder.done.setVisibility(done ? View.VISIBLE : View.GONE);

    			// Checkbox
    			holder.checkbox.setVisibility(View.VISIBLE);
    			// The old listener is removed first; otherwise setChecked on a recycled view would
    			// report this row's restored state to the previous row's listener.
    			holder.checkbox.setOnCheckedChangeListener(null);
    			holder.checkbox.setChecked(activityList.selectedIds.contains(id));
    			holder.checkbox.setOnCheckedChangeListener(new ActivityListCheckedListener(this, id));

    			// "Pro" marker
    			if (!activityList.isPro) {
    				// Only non-pro users see the marker, and only on rows whose pro column is 1.
    				holder.pro.setVisibility(cursor.getInt(proColumn) == 1 ? View.VISIBLE : View.GONE);
    			}

    			// Subtitle line
    			textBuilder.setLength(0);

    			// Reps take precedence: a non-null array adds one reps string per entry; otherwise
    			// steps are shown when above 0, and otherwise the formatted duration. Example:
    			// reps [10, 12] on a done row with kcal 50 gives two reps strings followed by the
    			// kcal string.
    			int[] repsArray = ArrayByteConverter.bytesToInts(cursor.getBlob(repsColumn));

    			if (repsArray != null) {
    				for (int reps : repsArray) {
    					textBuilder.append(resources.getString(R.string.reps, reps)).append(' ');
    				}
    			} else {
    				long steps = cursor.getLong(stepsColumn);
    				if (steps > 0) {
    					textBuilder.append(activityList.getString(R.string.steps, steps)).append(' ');
    				} else {
    					long duration = cursor.getLong(durationColumn);
    					textBuilder.append(DurationFormatter.formatDuration(activityList.getResources(), duration)).append(' ');
    				}
    			}
    			long kcal = cursor.getLong(kcalColumn);
    			// Calories are appended only for rows that are done and have a positive value.
    			if (done && kcal > 0) {
    				textBuilder.append(activityList.getString(R.string.activity_kcals, kcal));
    			}

    			holder.subtitle.setText(textBuilder.toString());

    			updateNoteVisibility(cursor, holder);
    		}

    		/**
    		 * Show the note icon if the coach left a note
    		 * @param cursor the cursor with coach note data
    		 * @param viewHolder the holder, which has references to our views
    		 */
    		private void updateNoteVisibility(Cursor cursor, ActivityList.DragSortActivityListAdapter.ViewHolder viewHolder) {
    			// A null or empty note hides the icon.
    			int visibility = TextUtils.isEmpty(cursor.getString(coachNoteColumn)) ? View.GONE : View.VISIBLE;
    			viewHolder.note.setVisibility(visibility);
    		}

    		// Stores the new order after an entry was moved
    		@Override
    		public void drop(int oldPosition, int newPosition) {
    			// super.drop runs first to update the adapter's position order, so that order
    			// already includes this move when FlushReorderTask starts.
    			super.drop(oldPosition, newPosition);
    			FlushReorderTask task = new FlushReorderTask(activityList);
    			task.execute();
    		}
    	

        /**
         * Holds one row's views, filled from the row view by ButterKnife, together with a back
         * reference to the adapter.
         */
        static class ViewHolder {

        		final ActivityList.DragSortActivityListAdapter activityListAdapter;
        		@InjectView(R.id.thumbnail)
        		ImageView thumbnailView;
        		@InjectView(R.id.title)
        		TextView titleView;
        		@InjectView(R.id.subtitle)
        		TextView subtitle;
        		@InjectView(R.id.checkbox)
        		CheckBox checkbox;
        		@InjectView(R.id.done)
        		View done;
        		@InjectView(R.id.pro)
        		View pro;
        		@InjectView(R.id.note)
        		View note;

        		public ViewHolder(ActivityList.DragSortActivityListAdapter activityListAdapter, View v) {
        			this.activityListAdapter = activityListAdapter;
        			ButterKnife.inject(this, v);
        			// The done marker starts hidden; bindView then sets it for each row.
        			done.setVisibility(View.GONE);

        			// The checkbox is tinted with the gradient end colour, fetched through the
        			// adapter's fragment, so the fragment must be attached when rows are created.
        			CheckBoxTinter.tintCheckBoxDrawable(
        				Virtuagym.getGradientEndColor(activityListAdapter.activityList.getActivity()), checkbox);
        		}
        	}
    }
}
