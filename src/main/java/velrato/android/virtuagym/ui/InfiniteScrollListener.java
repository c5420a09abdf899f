package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when the user scrolls near the end of the list.
 */
class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    final UpdateStreamFragment fragment;

    InfiniteScrollListener(UpdateStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // secondLoadId holds the visible child count, thirdLoadId the total item count, and
        // firstLoadId the first visible position.
        fragment.secondLoadId = fragment.recyclerView.getChildCount();
        fragment.thirdLoadId = fragment.layoutManager.getItemCount();
        fragment.firstLoadId = fragment.layoutManager.findFirstVisibleItemPosition();
        // While a load is pending, a higher item count means the page arrived. The count is then
        // recorded as offset and the page number advanced.
        if (fragment.endless) {
            if (fragment.thirdLoadId > fragment.offset) {
                fragment.endless = false;
                fragment.offset = fragment.thirdLoadId;
                ++fragment.page;
            }
        }
        // Fires when the items left are within visibleThreshold, e.g. 40 total, 10 visible, first
        // 27, threshold 5: 30 <= 32.
        if (!fragment.endless && (fragment.thirdLoadId - fragment.secondLoadId) <= (fragment.firstLoadId + fragment.visibleThreshold)) {
            if (! this.fragment.reloadOnLoad) {
                fragment.loadPage(fragment.page, fragment.searchQuery);
            }
            fragment.endless = true;
        }
    }

}
