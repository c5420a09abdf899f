/*
 * Endless-scroll trigger for the update stream: on every scroll it reads item counts into the
 * fragment, advances the page once a load has added items, and asks for the next page as the end
 * nears.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;

class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    final UpdateStreamFragment fragment;

    InfiniteScrollListener(UpdateStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        fragment.visibleItemCount = fragment.recyclerView.getChildCount();
        fragment.totalItemCount = fragment.layoutManager.getItemCount();
        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
        if (fragment.loading) {
            // A load counts as done once the item count passes the recorded offset; the new count
            // then becomes the offset and the page moves on.
            if (fragment.totalItemCount > fragment.offset) {
                fragment.loading = false;
                fragment.offset = fragment.totalItemCount;
                ++fragment.page;
            }
        }
        // Example: 20 items, 5 visible, first visible 13 and visibleThreshold 2 give 15 <= 15, so
        // the next page loads; loading is set even when reloadOnLoad suppresses the call.
        if (!fragment.loading && (fragment.totalItemCount - fragment.visibleItemCount) <= (fragment.firstVisibleItem + fragment.visibleThreshold)) {
            if (! this.fragment.reloadOnLoad) {
                fragment.loadPage(fragment.page, fragment.searchQuery);
            }
            fragment.loading = true;
        }
    }

}
