/*
 * Swipe-to-refresh listener that reloads the update's comments through the detail fragment each
 * time a refresh is triggered.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class SocialUpdateDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailRefreshListener(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadComments();
    }
}
