/*
 * Shows one group's update stream under a collapsing header that holds the group's cover image and
 * name. The group arrives as an id and a JSON-encoded GroupInfo in the arguments, or in the saved
 * state. If the info is missing, onCreateView fetches it by id; otherwise it shows the info at
 * once and loads the first page. showGroupInfo applies the info to the fab, the adapter, the
 * header and the options menu. It also checks whether the view still exists, because a fetch can
 * finish after the view is gone. Loader results arrive as cursors that bindCursor swaps into the
 * adapter.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.callbacks.GroupJoinTask;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class GroupFragment extends UpdateStreamFragment implements LoaderManager.LoaderCallbacks {

    @InjectView(R.id.progress_holder)
    public RelativeLayout mLoadingHolder;
    @InjectView(R.id.cover_image)
    public ImageView mCoverImage;
    @InjectView(R.id.fab)
    public FloatingActionButton mFab;
    @InjectView(R.id.toolbar)
    public Toolbar mToolbar;
    @InjectView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @InjectView(R.id.appbar)
    public ControllableAppBarLayout mAppBarLayout;
    GroupInfo groupInfo;
    /**
     * 0 means no id known yet; onCreate may fill it from the arguments or from groupInfo.
     */
    int groupId = 0;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader is created in onCreateLoader as a cursor loader, so the data is cast to
        // Cursor.
        bindCursor(loader, (Cursor) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to the bundle saved under "parameters" only when no arguments were set.
        if (arguments == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey("parameters"))
                arguments = savedInstanceState.getBundle("parameters");
        }

        if (arguments != null) {
            groupId = arguments.getInt("group_id", 0);

            String encodedParcelable = arguments.getString("group");
            // Gson returns null for a null JSON string, so groupInfo stays null when no "group"
            // entry exists.
            groupInfo = new Gson().fromJson(encodedParcelable, GroupInfo.class);

            // An explicit group_id wins; the id inside groupInfo is used only when the argument is
            // missing or 0.
            if (groupId == 0 && groupInfo != null)
                groupId = groupInfo.groupId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.group_main, container, false);

        loadedCount = 2;

        ButterKnife.inject(this, rootView);

        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).replaceToolbar(mToolbar, false);

        // On Lollipop and later the cover gets a transition name such as "GroupImage42" for group
        // 42, which a shared-element transition can match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && groupInfo != null)
            mCoverImage.setTransitionName("GroupImage" + groupInfo.groupId);

        setAppBarLayout(mAppBarLayout);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        whiteBg = (LinearLayout) rootView.findViewById(R.id.white_bg);

        mCollapsingToolbarLayout.setContentScrimColor(Virtuagym.getGradientEndColor(getActivity()));
        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(Virtuagym.settings.hasPrimaryClub() ? R.color.bg_statusbar_clubs : R.color.bg_statusbar));

        // The fab starts hidden; showGroupInfo shows it only for joined members who may post.
        mLoadingHolder.setVisibility(View.GONE);
        hideFab();

        // Spacing values in dp are converted to pixels and truncated; at density 1.5 the values 8,
        // 15 and 32 become 12, 22 and 48.
        itemDecoration = new SpacingItemDecoration(
                (int) (8 * getActivity().getResources().getDisplayMetrics().density),
                (int) (15 * getActivity().getResources().getDisplayMetrics().density),
                (int) (32 * getActivity().getResources().getDisplayMetrics().density)
        );
        super.setupList(groupId);
        // Without group info, the fetch task loads it first; with info, the header is filled at
        // once and page 1 is requested with an empty second argument.
        if (groupInfo == null)
            new FetchGroupTask(this, groupId).execute();
        else {
            showGroupInfo();
            loadPage(1, "");
        }

        loaderManager = getLoaderManager();
        loaderCallbacks = this;

        return rootView;
    }

    @Override
    public void onSyncDone(Intent intent, boolean error) {
        super.onSyncDone(intent, error);

        // After every sync the group info is fetched again, so that join state and header stay
        // current.
        new FetchGroupTask(this, groupId).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; showGroupInfo checks mFab for null so it can bail out after
        // this.
        ButterKnife.reset(this);
        ((MainActivity) getActivity()).restoreToolbar();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Leave and description are offered only to members; both stay hidden until the group info
        // has loaded.
        if (groupInfo != null) {
            menu.findItem(R.id.menu_leave_group).setVisible(groupInfo.joined);
            menu.findItem(R.id.menu_show_description).setVisible(groupInfo.joined);
        } else {
            menu.findItem(R.id.menu_leave_group).setVisible(false);
            menu.findItem(R.id.menu_show_description).setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.group_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = true;

        if (item.getItemId() == R.id.menu_leave_group) {
            // Passes the opposite of the current join state, so a joined member sends false; the
            // item is only visible when joined, so it acts as leave.
            GroupJoinTask gjt = new GroupJoinTask(groupInfo.groupId, !groupInfo.joined);
            gjt.setListener(new GroupRefreshListener(this));

            gjt.execute();
        } else if (item.getItemId() == R.id.menu_show_description) {
            // Makes the group the adapter's owner and sets the adapter on the list again so that
            // the description shows.
            adapter.setOwner(groupInfo);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        } else {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    final void showGroupInfo() {
        if (!isAdded() || mFab == null)
            return;

        final FragmentActivity activity = getActivity();
        // Invalidating the menu reruns onPrepareOptionsMenu with the current join state.
        if (activity != null)
            activity.supportInvalidateOptionsMenu();

        if (groupInfo.joined && groupInfo.allowedToPost) {
            mFab.setOnClickListener(new GroupCreatePostListener(this));
            showFab();
        } else {
            hideFab();
        }

        // Groups the user has not joined get the group set as the adapter's owner here; joined
        // members see it only through the description menu item.
        if (!groupInfo.joined)
            adapter.setOwner(groupInfo);

        showHeader = groupInfo.allowedToComment;
        adapter.setCallback(new GroupLoaderCallbacks(this));

        String url = "http://" + Virtuagym.getDomain() + "/thumb/userpic/o/" + groupInfo.avatar;
        Glide.with(getActivity())
                .load(url)
                .listener(new PaletteRequestListener(this))
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mCoverImage);

        mCollapsingToolbarLayout.setTitle(groupInfo.name);
    }

    private void showFab() {
        // Undoes the off-screen shift made by hideFab.
        mFab.setTranslationX(0);
    }

    /**
     * The fab is hidden by shifting it far off-screen rather than changing its visibility;
     * showFab sets the shift back to 0.
     */
    private void hideFab() {
        mFab.setTranslationX(99999);
    }

    /**
     * Keeps the red, green and blue channels and forces full alpha, so 0x80FF0000 becomes
     * 0xFFFF0000.
     */
    static int normalizeColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The loader id and bundle are ignored; the loader gets this fragment and the application
        // context rather than the activity.
        return new GroupCursorLoader(this, getActivity().getApplicationContext());
    }

    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
        // Once real rows arrive, the empty-state view is switched off.
        adapter.swapCursor(cursor);
        adapter.setShowEmptyState(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
