package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Pages the group grid. canLoadMore true means a page was requested and its rows have not yet been
 * counted.
 */
class GroupGridScrollListener extends RecyclerView.OnScrollListener {

    final GroupGridFragment fragment;

    GroupGridScrollListener(GroupGridFragment paramGroupGridFragment) {
        this.fragment = paramGroupGridFragment;
    }

    @Override
    public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
        this.fragment.rowCount = this.fragment.mRecyclerView.getChildCount();
        this.fragment.itemCount = this.fragment.layoutManager.getItemCount();
        this.fragment.columnCount = this.fragment.layoutManager.findFirstVisibleItemPosition();
        // More rows than previousTotal means the requested page arrived, so the next page number
        // is prepared.
        if ((this.fragment.canLoadMore) && (this.fragment.itemCount > this.fragment.pageOffset)) {
            this.fragment.canLoadMore = false;
            this.fragment.pageOffset = this.fragment.itemCount;
            this.fragment.page = (1 + this.fragment.page);
        }
        // Load the next page when the end of the list comes near
        if ((!this.fragment.canLoadMore) && (this.fragment.itemCount - this.fragment.rowCount <= this.fragment.columnCount + this.fragment.pageSize)) {
            // With 40 rows, 8 visible and pageSize 20, a load starts once the first visible row
            // reaches 12.
            this.fragment.loadSearchPage(this.fragment.page);
            this.fragment.canLoadMore = true;
        }
    }
}
