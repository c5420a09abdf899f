/*
 * Shows group search results in a RecyclerView backed by a GroupAdapter, in one of two modes
 * chosen by postMode. In post mode, searches run through loader 1 with the stored query. Otherwise
 * loader 0 fills the list at start, and later searches go online through a GroupListTask whose
 * results reach SearchGroupsCursorListener. Loader results pass through onSearchLoaded, which
 * swaps the cursor and shows a mode-specific message when it is empty. setItemListener must be
 * called before onCreateView to replace the default listener.
 */
package velrato.android.virtuagym.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseFragment;
import velrato.android.virtuagym.callbacks.GroupListTask;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.adapter.GroupAdapter;
import velrato.android.virtuagym.ui.viewholder.GroupClickListener;

public class SearchGroupsFragment extends BaseFragment implements LoaderCallbacks {
    public GroupAdapter groupAdapter;

    @InjectView(R.id.list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.loader)
    ProgressBar mLoader;
    @InjectView(R.id.empty_text)
    TextView mEmptyText;


    /**
     * Read when the view is created, to choose the first loader, and by search, to choose between
     * local and online search.
     */
    boolean postMode = false;
    String query = "";
    private View rootView;

    private GroupClickListener itemListener;

    public void setItemListener(GroupClickListener listener) {
        itemListener = listener;
    }

    public void setPostMode(boolean postMode) {
        this.postMode = postMode;
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        onSearchLoaded(loader, (Cursor) cursor);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.social_search_main, container, false);
        // Inject views
        ButterKnife.inject(this, rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        groupAdapter = new GroupAdapter(getActivity());
        groupAdapter.setLayoutRes(R.layout.group_search_item);
        // Keeps a listener supplied through setItemListener; the search item listener is only a
        // fallback.
        if (itemListener == null) {
            itemListener = new SearchGroupsItemClickListener(this);
        }

        groupAdapter.setListener(itemListener);
        // Associate adapter with the recyclerview to show the items
        mRecyclerView.setAdapter(groupAdapter);

        // The id follows postMode and matches the switch in onCreateLoader: 1 builds the query
        // loader, 0 the group loader.
        getLoaderManager().initLoader(postMode ? 1 : 0, null, this).forceLoad();


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void search(String newQuery) {
        if (postMode) {
            searchPosts(newQuery);
        } else {
            searchGroupsOnline(newQuery);
        }
    }

    private void searchPosts(String newQuery) {
        query = newQuery;
        // initLoader hands back the existing loader 1 when one exists, and forceLoad starts a new
        // load on it, so each search loads again.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    public void searchGroupsOnline(String newQuery) {
        mLoader.setVisibility(View.VISIBLE);
        // Search groups online and show the list of results
        GroupListTask task = new GroupListTask(rootView, VelratoAppBase.sessionStore.buildPath("group/search",
                new String[]{"query=" + newQuery}), 2);
        // Results of this task go to the listener rather than through the loader callbacks.
        task.setListener(new SearchGroupsCursorListener(this));
        task.execute();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                return new SearchGroupsQueryLoader(this, getActivity().getApplicationContext());
            case 0:
            // Any id other than 1, including 0, gets the plain group loader.
            default:
                return new SearchGroupsLoader(this, getActivity().getApplicationContext());

        }
    }

    public void onSearchLoaded(Loader<Cursor> cursorLoader, Cursor cursor) {
        groupAdapter.swapCursor(cursor);

        // An empty cursor shows the not-found text, with its own wording in post mode; any result
        // hides it.
        if (cursor.getCount() != 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
            mEmptyText.setText(postMode ? R.string.social_group_not_found_post : R.string.social_group_not_found);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

}
