package velrato.android.virtuagym.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Pages the group grid. loading true means a page was requested and its rows have not yet been
 * counted.
 */
class GroupGridScrollListener extends RecyclerView.OnScrollListener {

    final GroupGridFragment fragment;

    GroupGridScrollListener(GroupGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.visibleItemCount = this.fragment.mRecyclerView.getChildCount();
        this.fragment.totalItemCount = this.fragment.layoutManager.getItemCount();
        this.fragment.firstVisibleItem = this.fragment.layoutManager.findFirstVisibleItemPosition();
        // More rows than previousTotal means the requested page arrived, so the next page number
        // is prepared.
        if ((this.fragment.loading) && (this.fragment.totalItemCount > this.fragment.pageOffset)) {
            this.fragment.loading = false;
            this.fragment.pageOffset = this.fragment.totalItemCount;
            this.fragment.page = (1 + this.fragment.page);
        }
        // Load the next page when the end of the list comes near
        if ((!this.fragment.loading) && (this.fragment.totalItemCount - this.fragment.visibleItemCount <= this.fragment.firstVisibleItem + this.fragment.pageSize)) {
            // With 40 rows, 8 visible and pageSize 20, a load starts once the first visible row
            // reaches 12.
            this.fragment.loadSearchPage(this.fragment.page);
            this.fragment.loading = true;
        }
    }
}
