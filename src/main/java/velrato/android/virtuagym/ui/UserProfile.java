/*
 * Shows a user's profile screen with a collapsing header above a stream list inherited from
 * UpdateStreamFragment. onCreateView reads user_id and a JSON user from the arguments, then
 * inflates, binds and styles the header. loadProfile then either rebuilds the user's own profile
 * from stored data or starts a LoadUserTask for another user, sets up the list and loads the first
 * page. The fragment is also its own loader callbacks, so cursor results reach the shared adapter
 * through showCursor. setParameters reuses the existing views to switch to another user without
 * rebuilding the list.
 */
package velrato.android.virtuagym.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout;

public class UserProfile extends UpdateStreamFragment implements LoaderManager.LoaderCallbacks {

    @InjectView(R.id.cover_image) public ImageView mCoverImage;
    @InjectView(R.id.toolbar) public Toolbar mToolbar;
    @InjectView(R.id.progress_holder) public RelativeLayout mLoadingHolder;
    @InjectView(R.id.collapsing_toolbar) public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @InjectView(R.id.fab) public FloatingActionButton mFab;
    @InjectView(R.id.appbar) public ControllableAppBarLayout mAppBarLayout;

    /**
     * 0 means no user was given, which isOwnProfile treats as the logged-in user.
     */
    int userId = 0;
    /**
     * Parsed from the user argument, or rebuilt from the stored profile when the profile is the
     * user's own.
     */
    UserInfo userInfo;

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        showCursor(loader, (Cursor) cursor);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // When no arguments are set, the bundle saved under parameters is used instead.
        if (arguments == null && savedInstanceState != null) {
            if (savedInstanceState.containsKey("parameters")) {
                arguments = savedInstanceState.getBundle("parameters");
            }
        }

        if (arguments != null) {
            userId = arguments.getInt("user_id", 0);

            String user = arguments.getString("user");
            Gson gson = new Gson();
            // A missing user string makes Gson return null, and userId then stays as read from
            // user_id.
            userInfo = gson.fromJson(user, UserInfo.class);
            // An explicit user_id wins, and the id inside the JSON is used only when user_id is
            // absent or 0. For example, user_id 0 with a JSON userId of 42 gives 42.
            if (userId == 0 && userInfo != null) {
                userId = userInfo.userId;
            }
        }

        rootView = inflater.inflate(R.layout.user_profile, container, false);
        loadedCount = 1;

        // Must come before any use of mFab, mToolbar and the other bound fields below.
        ButterKnife.inject(this, rootView);

        // Hidden at first; showUserInfo decides later whether it appears.
        mFab.hide(true);
        // The button is pushed far off-screen until showUserInfo allows it and resets the
        // translation to 0.
        mFab.setTranslationX(99999);
        // Pro users get the accent color for both the normal and the pressed state.
        if (Virtuagym.settings.isProUserActive()) {
            mFab.setColorNormal(Virtuagym.getAccentColor(getActivity()));
            mFab.setColorPressed(Virtuagym.getAccentColor(getActivity()));
        }

        ((MainActivity)getActivity()).replaceToolbar(mToolbar, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        whiteBg = (LinearLayout) rootView.findViewById(R.id.white_bg);

        mCollapsingToolbarLayout.setContentScrimColor(Virtuagym.getGradientEndColor(getActivity()));
        mCollapsingToolbarLayout.setStatusBarScrimColor(getResources().getColor(Virtuagym.settings.isProUserActive() ? R.color.bg_statusbar_clubs : R.color.bg_statusbar));
        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white_transparent));

        setAppBarLayout(mAppBarLayout);
        // Sets up the list and loads the first page. For the own profile it also fills the header
        // and hides the progress holder at once.
        loadProfile(true);

        itemDecoration.setHideFirst(false);

        // Stored in inherited fields; onCreateLoader and onLoadFinished below serve as the
        // callbacks.
        loaderManager = getLoaderManager();
        loaderCallbacks = this;
        adapter.setCallback(new UserProfileLoaderListener(this));

        return rootView;
    }

    /**
     * With reset true, a fresh list is set up and the first page is loaded. With false, only
     * layoutType changes and reload runs, as when setParameters switches users.
     */
    private void loadProfile(boolean reset) {
        // The own profile needs no fetch: userInfo is rebuilt from stored profile data and shown
        // right away.
        if (isOwnProfile()) {
            userId = Virtuagym.settings.getUserId();
            userInfo = new UserInfo();
            userInfo.loadFromProfile();
            showUserInfo();
            mLoadingHolder.setVisibility(View.GONE);

            if (reset) {
                super.setupList(userId);
            } else {
                // Without reset only layoutType switches to the new user id, and reload below
                // refreshes the existing list.
                layoutType = userId;
            }

            adapter.setOwner(userInfo);
            adapter.notifyDataSetChanged();
        } else {
            // Another user's data is fetched asynchronously, so the progress holder stays visible
            // here.
            new LoadUserTask(this, userId).execute();
            if (reset) {
                super.setupList(userId);
            } else {
                layoutType = userId;
            }
        }

        if (reset) {
        	loadPage(page, "self");
        } else {
            reload();
        }
    }

    // True when the shown profile is the logged-in user's own
    private boolean isOwnProfile() {
        // For example, userId 0 (nothing passed) or a value equal to the stored user id both count
        // as the own profile.
        return (userId == 0 || userId == Virtuagym.settings.getUserId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next step hands MainActivity back its toolbar, undoing the replaceToolbar call in
        // onCreateView.
        setHasOptionsMenu(false);
        ((MainActivity)getActivity()).restoreToolbar();
    }

    /**
     * Requires userInfo to be set. Fills the cover image and title, collapses the header and
     * decides on the post button.
     */
    final void showUserInfo() {
        Virtuagym.loadThumbnail(getActivity(), mCoverImage, "profilewrapper", userInfo.coverPhoto);
        mCollapsingToolbarLayout.setTitle(userInfo.userDisplayName);
        collapseAppBar();

        // The post button appears when privacyContact is 1 or the profile is the user's own, and
        // its translation is reset from the off-screen value set in onCreateView.
        if (userInfo.privacyContact == 1 || isOwnProfile()) {
            mFab.setTranslationX(0);
            mFab.show(true);
            mFab.setOnClickListener(new CreatePostClickListener(this));
        } else {
            mFab.hide(true);
        }
    }

    private void collapseAppBar() {
        mAppBarLayout.collapse();
        // Runs AppBarCollapseRunnable 100 ms later through a Handler on the current thread's
        // looper.
        new Handler().postDelayed(new AppBarCollapseRunnable(this), 100);
    }

    @Override
    public void setParameters(Bundle args) {
        super.setParameters(args);
        if (args != null) {
            // getInt without a default yields 0 when user_id is absent, which makes the profile
            // the user's own.
            userId = args.getInt("user_id");
        }

        // With no layoutManager yet, nothing is reloaded here.
        if (layoutManager != null) {
            // Reuses the list in place and scrolls back to the top for the new user.
            loadProfile(false);
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = getActivity().getApplicationContext();
        return new UserProfileCursorLoader(this, context);
    }

    public void showCursor(Loader<Cursor> loader, Cursor cursor) {
        // The new cursor replaces the adapter's current one, and the empty state is turned off
        // whenever a result arrives.
        adapter.swapCursor(cursor);
        adapter.setShowEmptyState(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {}
}
