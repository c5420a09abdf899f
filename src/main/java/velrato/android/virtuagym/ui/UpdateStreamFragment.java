package velrato.android.virtuagym.ui;

import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.callbacks.SocialUpdateTask;
import velrato.android.virtuagym.ui.adapter.SocialUpdateAdapter;
import velrato.android.virtuagym.ui.viewholder.OnItemActionListener;

import java.util.HashMap;

/**
 * Base for feeds of social updates. setupList wires a RecyclerView with a linear layout, spacing,
 * infinite scrolling, swipe refresh and a SocialUpdateAdapter, and reload or loadPage fetch pages
 * through a SocialUpdateTask. When an item is tapped, onItemAction serialises it to JSON.
 * animateToDetail then slides the rows above it up and the rows below it down while the tapped row
 * rises and a white background fades in, and it hands the bundle to a listener on the tapped row's
 * animation. restoreList reverses this using the positions and views recorded then; recyclerView
 * must be assigned before setupList, and whiteBg and rootView before a row is tapped or a page
 * loads.
 */
public class UpdateStreamFragment extends RefreshAppBarFragment implements OnItemActionListener {

    protected boolean isLoading = false;
    protected LinearLayoutManager layoutManager;
    protected SocialUpdateAdapter adapter;
    protected SpacingItemDecoration itemDecoration;
    protected DefaultItemAnimator itemAnimator;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * The tapped row's view and adapter position, set by onItemAction and read by restoreList to
     * animate the row back.
     */
    private View expandedView;
    private int expandedPosition;
    /**
     * Maps each adapter position moved by animateToDetail to the translation it was given;
     * restoreList removes the entries it returns.
     */
    private HashMap<Integer, Integer> heightByPosition = new HashMap<>();
    private CoordinatorLayout coordinatorLayout;

    protected View rootView;
    protected boolean showHeader = true;
    protected String searchQuery = "";
    protected int offset = 0;

    // infinite scroll
    protected RecyclerView.OnScrollListener scrollListener;
    protected boolean loading = true;
    protected int visibleThreshold = 5;
    protected int page = 1;
    protected boolean reloadOnLoad = true;
    protected LinearLayout whiteBg;
    protected RecyclerView recyclerView;
    protected int loadedCount = 0;

    // Data
    protected int firstVisibleItem;
    protected int visibleItemCount;
    protected int totalItemCount;
    protected int layoutType;
    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    protected LoaderManager loaderManager;
    protected LoaderManager.LoaderCallbacks loaderCallbacks;

    protected void setupList(int type) {
        // type ends up as the owner id of every page task.
        layoutType = type;

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        itemAnimator = new DefaultItemAnimator();
        // Zero keeps removals instant until animateToDetail raises it to 300 ms.
        itemAnimator.setRemoveDuration(0);
        recyclerView.setItemAnimator(itemAnimator);

        //if the item decoration has already been defined (e.g. in class that extends this one)
        // then don't change it
        if (itemDecoration == null) {
            itemDecoration = new SpacingItemDecoration(
                (int) (8 * getActivity().getResources().getDisplayMetrics().density),
                (int) (15 * getActivity().getResources().getDisplayMetrics().density),
                (int) (8 * getActivity().getResources().getDisplayMetrics().density));
        }
        recyclerView.addItemDecoration(itemDecoration);

        scrollListener = new InfiniteScrollListener(this);
        // setOnScrollListener replaces any earlier scroll listener rather than adding one.
        recyclerView.setOnScrollListener(scrollListener);

        // hook up swipe to refresh
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        }

        adapter = new SocialUpdateAdapter(getActivity());
        adapter.setListener(this);
        // Created last, after the scroll and refresh hooks; this fragment receives item taps
        // through onItemAction.
        recyclerView.setAdapter(adapter);

    }

    public void reload() {

        // Restarts from page 1 with offset 0; loadedCount is left as it is.
        this.offset = 0;
        this.page = 1;

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        // The refresh spinner is shown first; the task also gets swipeRefresh through
        // setRefreshLayout.
        loadPage(this.page, searchQuery);
    }

    /**
     * Loads the given page.
     */
    protected void loadPage(int page, String searchQuery) {
        // searchQuery is passed as the task's content type, layoutType as its owner id and
        // showHeader as its detail flag.
        SocialUpdateTask task = new SocialUpdateTask(rootView, page, adapter, loadedCount);
        task.setContentType(searchQuery);
        task.setOwnerId(layoutType);
        task.setShowDetails(showHeader);
        task.setListener(new CursorLoadListener(this));
        task.setRefreshLayout(swipeRefresh);
        task.execute();
    }

    /**
     * used to show the header
     */
    public void expandAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void onItemAction(View v, int position, boolean openComments) {
        SocialUpdate update = adapter.getItem(SocialUpdate.class, position);
        this.expandedView = v;
        this.expandedPosition = position;
        Gson g = new Gson();
        String updateString = g.toJson(update);
        // The bundle keys match those SocialUpdateDetailFragment reads, "open_comment" and
        // "update".
        if (!TextUtils.isEmpty(updateString)) {
            Bundle params = new Bundle();
            params.putBoolean("open_comment", openComments);
            params.putString("update", updateString);
            animateToDetail(params);
        }
    }

    private void animateToDetail(final Bundle params) {

        // make sure the header is shown
        expandAppBar();

        // store the first and last children, so we know which ones we moved
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // restoreList walks this same range of positions to move the rows back.
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // animate removals with the item animator
        itemAnimator.setRemoveDuration(300);
        recyclerView.setItemAnimator(itemAnimator);

        View innerHeader = this.expandedView.findViewById(R.id.commented_by_holder);
        // A row without a commented_by_holder child adds no header height.
        int innerHeaderHeight = innerHeader != null ? innerHeader.getMeasuredHeight() : 0;

        // assuming this is where the details will be
        int expandedContent = innerHeaderHeight + getDetailOffset(this.expandedView, true);

        // child index of the view that gets animated to the top
        int animatedView = 0;

        // loop through siblings and animate to top or to bottom, depending on their position
        // compared to the view that was selected
        int j = 0;
        // i walks adapter positions while j counts layout children in step, so child j is taken to
        // show position firstVisiblePosition + j.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i != this.expandedPosition) {
                View v = layoutManager.getChildAt(j);
                // Rows above move up by twice the content offset, and rows below move down by
                // twice the remaining height less 2 dp. For example, with expandedContent 440,
                // display height 1920 and density 2, rows above go to -880 and rows below to 2956.
                int animateTo = (i < this.expandedPosition) ? -2 * expandedContent :
                        2 * (getDisplayHeight() - expandedContent) - (int) (2 * getActivity().getResources().getDisplayMetrics().density);
                heightByPosition.put(i, animateTo);

                v.animate()
                        .translationY(animateTo)
                        .setDuration(250)
                        .setInterpolator(new AccelerateInterpolator());
            } else {
                // Recorded only when the tapped position is in the visible range; otherwise
                // animatedView stays 0 and the first child is the one raised.
                animatedView = j;
            }
            j++;
        }

        // animate the clicked view to the top
        layoutManager.getChildAt(animatedView)
                .animate()
                .translationY(-expandedContent + currentOffset)
                .setDuration(350)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ShowDetailAnimatorListener(this, params));

        // fade in the white background
        whiteBg.setVisibility(View.VISIBLE);
        // Fades whiteBg to full opacity; restoreList fades it back to zero.
        whiteBg.animate()
                .alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300);
    }

    protected void restoreList() {

        // The ReloadRunnable is posted after 900 ms, the same length as the return animation of
        // the other rows.
        new Handler().postDelayed(
                new ReloadRunnable(this),
                900);

        // if nothing was expanded, just re-bind to restore the default view states
        if (expandedView == null) {
            // Nothing was tapped before, so rebinding resets the rows and heightByPosition is left
            // untouched.
            adapter.notifyDataSetChanged();
        } else {
            // loop through items and animate them back into place
            int j = 0;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (i != this.expandedPosition) {
                    View v = layoutManager.getChildAt(j);
                    // Missing children are skipped, but their map entries are still removed and j
                    // still advances.
                    if (v != null) {
                        v.animate()
                                .translationY(0)
                                .setDuration(900)
                                .setInterpolator(new DecelerateInterpolator(5));
                    }
                    heightByPosition.remove(i);
                }
                    j++;
            }

            // animate the previously clicked view back into position
            expandedView
                    .animate()
                    .translationY(0)
                    .setDuration(250)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null);

            // fade out the white background
            whiteBg.animate()
                    .alpha(0.0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(300);
        }
    }

    /**
     * Gets the amount of pixels to move the detail fragment to the top, or the remaining list to the bottom,
     * so that it ends up with the same height
     */
    private int getDetailOffset(View v, boolean fromTop) {
        // With fromTop the result is the distance from the view's top to the bottom of the action
        // bar and status bar; otherwise it is the display height minus the view's top. For
        // example, a view at y 600 with a 112 px action bar and a 48 px status bar gives 440.
        int total = fromTop ? 0 : getDisplayHeight();
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return fromTop ?
                location[1] - actionBarHeight - getStatusBarHeight() :
                total - location[1];
    }

    private int getDisplayHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * Retrieves the status bar height
     *
     * @return height in pixels
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing status bar dimen leaves the result at 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
