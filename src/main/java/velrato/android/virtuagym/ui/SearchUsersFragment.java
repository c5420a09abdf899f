/*
 * Lists users for a search, using one of two routes: a UserInfoTask run against a search or
 * following URL, or a loader whose cursor is swapped into the adapter. onCreateView builds the
 * list, adapter and click listener, then starts a fetch with an empty query. Later calls to search
 * pick a route by the followingOnly flag. The same adapter is handed to the task and used by the
 * cursor callback, so both routes feed one list.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.callbacks.UserInfoTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.UserSearchAdapter;
import velrato.android.virtuagym.ui.viewholder.OnItemClickListener;

public class SearchUsersFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	private View rootView;

	@InjectView(R.id.list)
	RecyclerView mRecyclerView;

	@InjectView(R.id.loader)
	ProgressBar mLoader;

	/**
	 * Query from the last loadUsers call; the loader made in onCreateLoader is given this
	 * fragment.
	 */
	String query = "";

	public UserSearchAdapter adapter;
	private OnItemClickListener clickListener;
	private boolean followingOnly = false;

	/**
	 * Only takes effect when set before onCreateView, because the adapter gets its listener there;
	 * without it a SearchUsersItemClickListener is used.
	 */
	public void setClickListener(OnItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * Set this before onCreateView so the first fetch uses the following URL; afterwards it also
	 * decides which route search takes.
	 */
	public void setFollowingOnly(boolean followingOnly)
	{
		this.followingOnly = followingOnly;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.social_search_main, container, false);
		ButterKnife.inject(this, rootView);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		adapter = new UserSearchAdapter(getActivity());
		if (clickListener == null)
		{
			clickListener = new SearchUsersItemClickListener(this);
		}
		adapter.setListener(clickListener);
		mRecyclerView.setAdapter(adapter);

		// Runs even when followingOnly is set, so in that mode the first list comes from the
		// following URL and later lists come from the loader.
		fetchUsers("");

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	public void search(String query)
	{
		if (followingOnly)
		{
			loadUsers(query);
		}
		else
		{
			fetchUsers(query);
		}
	}

	private void loadUsers(String query)
	{
		this.query = query;

		// initLoader reuses the loader with id 0 once it exists, so onCreateLoader runs only for
		// the first search; forceLoad makes every search load again with the new query.
		getLoaderManager().initLoader(0, null, this).forceLoad();
	}

	private void fetchUsers(String query)
	{
		// mLoader must still be injected here, so this is only called while the view exists.
		mLoader.setVisibility(View.VISIBLE);

		String url;
		if (followingOnly)
		{
			url = VelratoAppBase.sessionStore.buildPath("user/" + Virtuagym.settings.getEmail() + "/following", "query=" + query);
		}
		else
		{
			url = VelratoAppBase.sessionStore.buildPath("user/search", "query=" + query);
		}

		// The task gets the root view and the shared adapter; its result is reported to
		// SearchUsersLoadListener.
		UserInfoTask task = new UserInfoTask(rootView, adapter, url);
		task.setListener(new SearchUsersLoadListener(this));
		task.execute();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		return new SearchUsersLoader(this, getActivity().getApplicationContext());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
	{
		onCursorLoaded(loader, cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
	}

	public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor)
	{
		adapter.swapCursor(cursor);
	}
}
