/*
 * Opens the club's website through a view intent, turning the stored address into a Uri with the
 * overview's parseWebsiteUri.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.view.View;

import velrato.android.common.db.Club;

class ClubinfoWebsiteClickListener implements View.OnClickListener {
  final ClubinfoOverview overview;
  final Club info;
  ClubinfoWebsiteClickListener(ClubinfoOverview overview, Club info) {
    this.overview = overview;
    this.info = info;
  }

  @Override public void onClick(View v) {
    // info.website is read at click time, from the Club given at construction.
    overview.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, overview.parseWebsiteUri(info.website)));
  }
}
