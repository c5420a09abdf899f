/*
 * Opens the challenge tapped in the grid. The item is looked up in the fragment's adapter and set
 * as host, and its id is passed to ChallengeFragment through MainActivity's switchContent.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.ChallengeInfo;
import velrato.android.virtuagym.ui.viewholder.ChallengeClickListener;

class ChallengeGridItemClickListener implements ChallengeClickListener {
  final ChallengeGridFragment fragment;
  ChallengeGridItemClickListener(ChallengeGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View v, int position) {
    ChallengeInfo challenge = fragment.adapter.getItem(ChallengeInfo.class, position);
    Virtuagym.setHost(challenge);
    Bundle args = new Bundle();
    // Only the id travels in the arguments, under "challenge_id". The cast below requires the
    // fragment's activity to be a MainActivity.
    args.putInt("challenge_id", challenge.challengeId);
    ((MainActivity)fragment.getActivity()).switchContent(ChallengeFragment.class, null, args, true, false, false);
  }
}
