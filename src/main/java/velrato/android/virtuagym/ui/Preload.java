/*
 * Runs the preload screen: a banner pager filled from a cursor loader, a feedback task started
 * after each load, and a two-second banner auto scroll driven through a Handler. While resumed, it
 * makes the action bar transparent and untitled, pauses background work and moves the sync item to
 * the overflow. onPause reverses the action bar and background work changes and stops the auto
 * scroll. Each resume restarts loader 1, so onLandingPageLoaded runs again, replacing the banner
 * cursor and starting a new PreloadTask.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import fenterix.android.common.ui.UiUtils;
import fenterix.android.common.util2.DebugLog;

public class Preload extends BaseFragment implements LoaderCallbacks {
    static boolean landingChecked;
    @InjectView(R.id.banners_pager)
    ViewPager bannerPager;
    @InjectView(R.id.preload_feedback)
    TextView preloadFeedback;
    @InjectView(R.id.preload_progressbar)
    ProgressBar progressBar;
    BannerPagerAdapter bannerAdapter;
    /**
     * Tied to the looper of the thread that constructs the fragment; it only posts and cancels
     * autoScrollTask.
     */
    Handler handler = new Handler();
    private PreloadTask feedbackTask;
    private Runnable autoScrollTask = new BannerAutoScroller(this);

    public Preload() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preload, container, false);
        setHasOptionsMenu(true);
        // Injection has to happen before bannerPager is used just below, since the injected fields
        // stay null until then.
        ButterKnife.inject(this, view);
        // Create the banner adapter
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());
        // Set up the ViewPager with the banner adapter.
        bannerPager.setAdapter(bannerAdapter);
        UiUtils.replaceScroller(bannerPager, 1000);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem syncItem = menu.findItem(R.id.menu_sync);
        if (syncItem != null) {
            // Keeps the sync action out of the action bar while this screen is shown.
            MenuItemCompat.setShowAsAction(syncItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar strip = ((AppCompatActivity) getActivity()).getSupportActionBar();
        strip.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        DebugLog.logError("Actionbar", "PreLoad");
        strip.setTitle(null);
        Virtuagym.pauseBackgroundWork();
        getActivity().supportInvalidateOptionsMenu();
        // restartLoader drops any existing loader 1, so the banners are queried again on every
        // resume rather than reusing a previous result.
        getLoaderManager().restartLoader(1, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flags the feedback task started by the last load as detached from this paused fragment.
        if (feedbackTask != null)
            feedbackTask.detached = true;
        Virtuagym.resumeBackgroundWork();
        VelratoAppBase.applyActionBarStyle(((AppCompatActivity) getActivity()).getSupportActionBar(), getResources());
        setAutoScroll(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending scroll before the injected views are released.
        handler.removeCallbacks(autoScrollTask);
        ButterKnife.reset(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new BannerCursorLoader(getActivity().getApplicationContext());
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        onLandingPageLoaded(loader, (Cursor) cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    public void onLandingPageLoaded(Loader<Cursor> cursorLoader, Cursor cursor) {
        DebugLog.logDebug("LandingPage", "onLoadFinished: loaderId=" + cursorLoader.getId());
        // Banners rotate only when there are at least two: a count of 1 cancels the scroll, while
        // a count of 3 schedules it.
        setAutoScroll(cursor.getCount() > 1);
        bannerAdapter.replaceCursor(cursor);
        feedbackTask = new PreloadTask(this, getActivity().getApplicationContext());
        feedbackTask.execute(new String[]{Virtuagym.getAssetLocale()});
    }

    // Cancels a pending banner auto scroll and, when enabled, schedules it again after two seconds
    private void setAutoScroll(boolean enabled) {
        // Cancelling first keeps repeated calls from stacking a second pending post.
        handler.removeCallbacks(autoScrollTask);
        if (enabled) {
            handler.postDelayed(autoScrollTask, 1000 * 2);
        }
    }

}
