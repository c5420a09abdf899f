/*
 * Swipe-to-refresh handler for the challenge grid. Each pull reloads the joined challenges through
 * the fragment's loadJoinedChallenges.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ChallengeGridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ChallengeGridFragment fragment;
  ChallengeGridRefreshListener(ChallengeGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onRefresh() {
    fragment.loadJoinedChallenges();
  }
}
