/*
 * Shows groups in a two-column grid that is filled from a loader-supplied cursor and refreshed
 * from the server. onCreateView wires the grid, adapter, click, scroll and swipe-refresh
 * listeners, then starts loader 0. Each cursor the loader delivers is swapped into the adapter and
 * immediately followed by a request for the user's joined groups since the last sync.
 * loadSearchPage fetches one page of search results through the same task type with a different
 * callback. rootView and swipeRefresh must be set in onCreateView before either network method
 * runs, because both hand them to the task.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.callbacks.GroupListTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.GroupAdapter;

public class GroupGridFragment extends RefreshAppBarFragment implements LoaderManager.LoaderCallbacks {
	@InjectView(R.id.grid) RecyclerView mRecyclerView;
	private DefaultItemAnimator itemAnimator;
	GroupAdapter adapter;
	protected int pageOffset = 0;
	protected int pageSize = 25;
	protected int page = 1;
	private View rootView;
	private RecyclerView.OnScrollListener scrollListener;
	protected boolean loading = true;
	GridLayoutManager layoutManager;
	protected int firstVisibleItem;
	protected int visibleItemCount;
	protected int totalItemCount;

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		handleLoadedCursor(loader, cursor);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.group_grid, container, false);

		ButterKnife.inject(this, rootView);

		// Two columns per row.
		layoutManager = new GridLayoutManager(getActivity(), 2);
		mRecyclerView.setLayoutManager(layoutManager);

		itemAnimator = new DefaultItemAnimator();
		mRecyclerView.setItemAnimator(itemAnimator);

		// swipeRefresh is an inherited field. It must be assigned here, before the refresh
		// listener is attached and before loadJoinedGroups passes it to the task.
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

		adapter = new GroupAdapter(getActivity());
		adapter.setListener(new GroupItemClickListener(this));
		mRecyclerView.setAdapter(adapter);

		scrollListener = new GroupGridScrollListener(this);
		mRecyclerView.setOnScrollListener(scrollListener);

		swipeRefresh.setOnRefreshListener(new GroupGridRefreshListener(this));

		// initLoader reuses loader 0 if it already exists. forceLoad then starts a new load either
		// way, so every view creation ends with a fresh cursor in the adapter.
		getLoaderManager().initLoader(0, null, this).forceLoad();

		return rootView;
	}

	final void loadJoinedGroups() {
		// The last sync time is read in milliseconds and sent in seconds. For example,
		// 1500000000123 ms becomes sync_from=1500000000 after integer division.
		long lastSync = VelratoAppBase.instance.getLastSyncTime("fitgroup");

		String url = VelratoAppBase.sessionStore.buildPath("group/joined", new String[]{"sync_from=" + (lastSync / 1000)});
		GroupListTask task = new GroupListTask(rootView, url, 1);
		// Only the joined-groups request gets the swipe refresh layout; the search request below
		// does not.
		task.setRefreshLayout(swipeRefresh);
		task.setListener(new GroupGridReloadCallback(this));
		task.execute();
	}

	void loadSearchPage(int page) {
		// The page number is passed through as given, and the page size is fixed at 30 here
		// regardless of the pageSize field.
		GroupListTask task = new GroupListTask(rootView, VelratoAppBase.sessionStore.buildPath("group/search", new String[]{
			"page=" + page, "max_results=30"
		}), 3);
		task.setListener(new GroupGridCursorCallback(this));
		task.execute();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
		// The application context is used so the loader, which can outlive this fragment's view,
		// keeps no reference to the activity.
		Context ctx = getActivity().getApplicationContext();
		GroupGridLoader loader = new GroupGridLoader(this, ctx);
		return loader;
	}

	/**
	 * Every delivered cursor triggers another joined-groups request, so the grid first shows local
	 * data and then a server refresh.
	 */
	public void handleLoadedCursor(Loader<Cursor> loader, Cursor data) {
		adapter.swapCursor(data);
		loadJoinedGroups();
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}
}
