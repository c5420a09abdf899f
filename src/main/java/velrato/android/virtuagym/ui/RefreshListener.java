package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler; all its work is done by fragment.reload.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UpdateStreamFragment fragment;

    RefreshListener(UpdateStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.reload();
    }

}
