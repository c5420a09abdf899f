/*
 * Front page grid of navigation tiles. onCreateView builds the grid, with its column count taken
 * from settings, a NavigationAdapter, FrontPageActionListener and FrontPageSpanSizeLookup, sets
 * the background colour and starts loader 0. The cursor from FrontPageCursorLoader reaches the
 * adapter through onLoadFinished and onCursorLoaded. An empty cursor starts the VitalenceSync
 * service, and onSyncDone restarts the loader so the grid reloads. onResume schedules
 * FrontPageRefreshRunnable after 2 s, and onPause hides the adapter banner.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.sync.VitalenceSync;
import velrato.android.virtuagym.ui.adapter.NavigationAdapter;

/**
 * The first section shown within the app, holding a grid of navigation icons leading to
 * different destinations within the app.
 */
public class CustomNavigationFrontPage extends RefreshAppBarFragment implements LoaderManager.LoaderCallbacks {
    private View rootView;

    /**
     * Bound in onCreateView and nulled in onDestroyView.
     */
    @InjectView(R.id.grid) RecyclerView mRecyclerView;
    private GridLayoutManager layoutManager;
    private DefaultItemAnimator itemAnimator;

    /**
     * Replaced with a new adapter on every onCreateView.
     */
    NavigationAdapter adapter;

    @InjectView(R.id.frontpage_content) RelativeLayout mFrontPage;

    protected boolean refreshEnabled = true;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers an Object; onCreateLoader returns a Cursor loader,
        // so the cast holds.
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.custom_frontpage, container, false);

        setRetainInstance(false);

        ButterKnife.inject(this, rootView);

        // The primary_club.items_per_row setting sets the column count; it is 2 when unset.
        layoutManager = new GridLayoutManager(getActivity(), VelratoAppBase.settings.getIntOrInit("primary_club.items_per_row", 2));
        mRecyclerView.setLayoutManager(layoutManager);

        itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);

        // An adapter from an earlier view means this is a recreated view, so old children are
        // removed first.
        if (adapter != null) {
            mRecyclerView.removeAllViews();
        }

        adapter = new NavigationAdapter((MainActivity) getActivity(), getChildFragmentManager());
        Log.e("testt", "disabled init");
        adapter.setBannerVisible(false);
        // Pops the top entry of the child fragment back stack, if there is one.
        getChildFragmentManager().popBackStack();
        adapter.setNavigator(new FrontPageActionListener(this));
        mRecyclerView.setAdapter(adapter);

        // Set after the adapter, so span sizes come from FrontPageSpanSizeLookup.
        layoutManager.setSpanSizeLookup(new FrontPageSpanSizeLookup(this));

        // Set background
        String backgroundColor = VelratoAppBase.settings.getString("primary_club.homescreen_background_color", "#FFFFFF");

        // The stored color may come without the leading "#"
        if (!backgroundColor.startsWith("#")) {
            // For example, "FF0000" becomes "#FF0000"; Color.parseColor throws on any string it
            // cannot parse.
            backgroundColor = "#" + backgroundColor;
        }

        mFrontPage.setBackgroundColor(Color.parseColor(backgroundColor));

        // Id 0 matches the case in onCursorLoaded; forceLoad starts a load at once.
        getLoaderManager().initLoader(0, null, this).forceLoad();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("testt", "disabled");
        adapter.setBannerVisible(false);
        adapter.notifyDataSetChanged();
        // Also hides the banner and pops the child back stack, as onCreateView does.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs FrontPageRefreshRunnable with this fragment 2000 ms after each resume.
        new Handler().postDelayed(new FrontPageRefreshRunnable(this), 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The application context keeps the loader from holding the activity.
        Context dataActivity = getActivity().getApplicationContext();
        return new FrontPageCursorLoader(this, dataActivity);
    }

    public void onCursorLoaded(Loader<Cursor> loaderId, Cursor cursor) {
        switch (loaderId.getId()) {
            case 0:
                adapter.swapCursor(cursor);
                if (cursor.getCount() == 0) {
                    // With zero rows, a sync is started; onSyncDone later restarts loader 0 to
                    // show the new rows.
                    getActivity().startService(new Intent(getActivity(), VitalenceSync.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onSyncDone(Intent intent, boolean hadSucceeded) {
        super.onSyncDone(intent, hadSucceeded);
        // Restarts on any sync result, successful or not, discarding the previous load.
        getLoaderManager().restartLoader(0, null, this);
    }

}
