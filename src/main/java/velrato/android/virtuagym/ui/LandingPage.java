/*
 * Builds the home screen: an auto-advancing banner pager, a list of upcoming activity days, one
 * random card each for past activities and current workouts, and an optional club branding header.
 * Four loaders with ids 1 to 4 are restarted on resume and after every sync. handleLoadedCursor
 * routes each result by loader id to the matching part of the screen. A shared Handler advances
 * the banners every five seconds while more than one banner is loaded, and onPause and
 * onDestroyView cancel it. setBrandingVisible has to be called before the view is created to take
 * effect.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.common.ui.SignupPro;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.ParallaxingImageView;
import fenterix.android.common.ui.ViewTextUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.StringUtils;

public class LandingPage extends BaseFragment implements LoaderManager.LoaderCallbacks, OnBannerClickListener {
	@InjectView(R.id.landingpage_tasks) LinearLayout tasks;
	@InjectView(R.id.landingpage_no_tasks) View noTasks;
	@InjectView(R.id.branding_logo_container) View logoContainer;
	@InjectView(R.id.branding_logo_container2) View logoContainer2;
	@InjectView(R.id.branding_logo) ImageView logo;
	@InjectView(R.id.branding_bg) ParallaxingImageView logoBg;
	@InjectView(R.id.branding_logo_fixed) ImageView logoFixed;
	@InjectView(R.id.branding_logo_fixed_bg) View logoFixedBg;
	@InjectView(R.id.branding_holder) View mBrandingHolder;
	@InjectView(R.id.scrollview) NestedScrollView nestedScrollView;
	protected ViewPager bannerPager;
	private View rootView;
	protected BannerPagerAdapter bannerAdapter;
	protected Handler handler = new Handler();
	/**
	 * The auto-scroll step that scheduleRefresh posts and cancels on the handler.
	 */
	private Runnable refreshRunnable = new LandingPageAutoScroller(this);
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	/**
	 * Defaults to false, so the branding header stays hidden and updateBranding does nothing
	 * unless this is set first.
	 */
	private boolean brandingVisible;

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		handleLoadedCursor(loader, cursor);
	}

	public void setBrandingVisible(boolean brandingVisible) {
		this.brandingVisible = brandingVisible;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.landingpage, container, false);
		setHasOptionsMenu(true);

		ButterKnife.inject(this, rootView);

		bannerPager = (ViewPager) rootView.findViewById(R.id.banners_pager);

		// Below Honeycomb the second logo container is never shown.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			logoContainer2.setVisibility(View.GONE);
		}

		if (!brandingVisible) {
			mBrandingHolder.setVisibility(View.GONE);
		}

		// The child fragment manager is used because the banner pages are fragments nested inside
		// this one.
		bannerAdapter = new BannerPagerAdapter(getChildFragmentManager(), this);
		bannerPager.setAdapter(bannerAdapter);

		noTasks.setOnClickListener(new LandingPageActivityClickListener(this));

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Invalidating the menu makes onPrepareOptionsMenu run again for this screen.
		getActivity().supportInvalidateOptionsMenu();

		updateBranding();

		getLoaderManager().restartLoader(2, null, this);

		// Reloads all four sections. The calls after it cast the host to MainActivity, so this
		// fragment only works inside that activity.
		restartLoaders();

		((MainActivity) getActivity()).scheduleDelayedPrompts();
		((MainActivity) getActivity()).refreshMenu();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.landingpage, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		MenuItem item = menu.findItem(R.id.menu_sync);
		// The sync item, when present, is moved into the overflow menu.
		if (item != null) MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_NEVER);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private void updateBranding() {
		// The header views are GONE in this case, so no branding work is needed.
		if (!brandingVisible) return;
		Virtuagym.applyClubBranding(logoBg, logoFixed, logo);
		// The same action bar drawable is painted behind the fixed logo and the second container,
		// so both match the bar.
		Drawable drawable = VelratoAppBase.getActionBarDrawable(getResources());
		logoFixedBg.setBackgroundDrawable(drawable);
		logoContainer2.setBackgroundDrawable(drawable);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops banner auto-scroll while the screen is not visible. It restarts when the banner
		// loader delivers again after onResume.
		scheduleRefresh(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		scheduleRefresh(false);
		rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);

		// Nulls the injected views. This comes last in the method because the calls above still
		// need them.
		ButterKnife.reset(this);
	}

	private void restartLoaders() {
		DebugLog.logDebug("LandingPage", "updateTodayView: added? " + this.isAdded());
		// Skips the work when the fragment is not attached, for example when a sync finishes after
		// it has left the screen.
		if (!this.isAdded()) return;
		getLoaderManager().restartLoader(2, null, this);
		getLoaderManager().restartLoader(1, null, this);
		getLoaderManager().restartLoader(3, null, this);
		getLoaderManager().restartLoader(4, null, this);
	}

	@Override
	public void onSyncFinished(Intent syncIntent) {
		restartLoaders();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Ids: 1 is upcoming days, 2 is banners, 3 is past activities, 4 is workouts. Any other id
		// falls back to a banner loader.
		switch (i) {
			case 1:
				return new LandingPageNextActivitiesLoader(this, getActivity().getApplicationContext());
			case 2:
				return new BannerCursorLoader(getActivity().getApplicationContext());
			case 3:
				return new LandingPagePastActivitiesLoader(this, getActivity().getApplicationContext());
			case 4:
				return new LandingPageWorkoutsLoader(this, getActivity().getApplicationContext());
		}
		return new BannerCursorLoader(getActivity().getApplicationContext());
	}

	public void handleLoadedCursor(Loader<Cursor> loader, Cursor data) {
		int loaderId = loader.getId();
		DebugLog.logDebug("LandingPage", "onLoadFinished: loaderId=" + loaderId);

		LayoutInflater inflater = getLayoutInflater(null);

		int numRows = data.getCount();

		switch (loaderId) {
			case 2:
				// Auto-scroll runs only with at least two banners. With exactly one, the pending
				// step is just cancelled.
				scheduleRefresh(numRows > 1);
				bannerAdapter.replaceCursor(data);
				break;
			case 1:
				boolean hasFutureItems = data != null && numRows > 0;
				tasks.setVisibility(hasFutureItems ? View.VISIBLE : View.GONE);
				// Old rows are cleared first so a reload does not append duplicates.
				tasks.removeAllViews();
				noTasks.setVisibility(hasFutureItems ? View.GONE : View.VISIBLE);

				if (!hasFutureItems) {
					break;
				}
				long now = System.currentTimeMillis();
				int position = 0;
				while (data.moveToNext()) {
					// inflate with a parent attaches the row and returns the parent, not the row,
					// so the new row is fetched by its index next.
					View view = inflater.inflate(R.layout.activitylist_entry, tasks);
					view = tasks.getChildAt(position);
					// Column 0 is the day's timestamp in milliseconds and is shown relative to now
					// at day granularity. Column 1 is the count that chooses the plural text, and
					// column 2 is the thumbnail key.
					long when = data.getLong(0);
					ViewTextUtils.setTextViewText(view, R.id.subtitle, "" + DateUtils.getRelativeTimeSpanString(when, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
					int items = (int) data.getLong(1);
					ViewTextUtils.setTextViewText(view, R.id.title, getResources().getQuantityString(R.plurals.landingpage_activities, items, items));
					((ImageView) view.findViewById(R.id.thumbnail)).setImageBitmap(AssetLoader.getActivityThumbnail(data.getString(2)));
					view.setOnClickListener(new LandingPageDayClickListener(this, when));
					position++;
					// The separator is hidden only under the last row. With 3 rows, position
					// reaches 3 on the third pass, equals numRows, and that row's separator goes
					// GONE.
					view.findViewById(R.id.separator).setVisibility(position == numRows ? View.GONE : View.VISIBLE);
				}
				break;
			case 3:
				// Popular exercise
				View pastView = rootView.findViewById(R.id.landingpage_activities_popular);
				pastView.setVisibility(numRows != 0 ? View.VISIBLE : View.GONE);
				if (numRows == 0) {
					break;
				}
				// Picks a random row: Math.random() is in [0,1), so the truncated product is 0 to
				// numRows-1. For example, 0.9 × 4 gives row 3.
				data.moveToPosition((int) (Math.random() * numRows));
				ViewTextUtils.setTextViewText(pastView, R.id.title, getString(R.string.landingpage_popular_exercise));
				ViewTextUtils.setTextViewText(pastView, R.id.subtitle, data.getString(0));
				((ImageView) pastView.findViewById(R.id.thumbnail)).setImageBitmap(AssetLoader.getActivityThumbnail(data.getString(1)));
				// The cursor is handed over as-is, positioned at the chosen row.
				pastView.setOnClickListener(new LandingPageWorkoutCardClickListener(this, data));
				break;
			case 4:
				View nowView = rootView.findViewById(R.id.landingpage_activities_doing_now);
				nowView.setVisibility(numRows != 0 ? View.VISIBLE : View.GONE);
				if (numRows == 0) {
					break;
				}
				data.moveToPosition((int) (Math.random() * numRows));
				ViewTextUtils.setTextViewText(nowView, R.id.title, getString(R.string.landingpage_activity_now));
				ViewTextUtils.setTextViewText(nowView, R.id.subtitle, data.getString(0));
				((ImageView) nowView.findViewById(R.id.thumbnail)).setImageBitmap(AssetLoader.getActivityThumbnail(data.getString(1)));
				nowView.setOnClickListener(new LandingPageWorkoutClickListener(this, data));
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * Cancelling first keeps at most one pending step. Calling with false only cancels, and true
	 * schedules the next step 5000 ms later.
	 */
	protected void scheduleRefresh(boolean enable) {
		handler.removeCallbacks(refreshRunnable);
		if (enable) {
			handler.postDelayed(refreshRunnable, 5000);
		}
	}

	@Override
	public void onBannerClick(long id, String path, String action, String label) {
		// "facebook" opens the Facebook page. "pro" sends active pro users to SignupPro and
		// everyone else to BecomeProFragment, keeping this fragment's target and arguments. Any
		// other action opens a non-blank path as a VIEW intent and otherwise does nothing.
		if ("facebook".equals(action)) {
			((Virtuagym) Virtuagym.instance).openFacebookPage(getActivity());
		} else if ("pro".equals(action)) {
			Class<? extends Fragment> proFragmentTarget;
			if (Virtuagym.settings.isProUserActive()) {
				proFragmentTarget = SignupPro.class;
			} else {
				proFragmentTarget = BecomeProFragment.class;
			}
			this.host.showFragmentWithParent(proFragmentTarget, this.fragmentClass, this.arguments, true, false);
		} else
			if (StringUtils.isNotBlank(path)) {
				getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(path)));
		}
	}
}
