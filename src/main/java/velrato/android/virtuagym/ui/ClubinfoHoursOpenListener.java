/*
 * Plain click handler that opens the ClubinfoHours fragment through the overview's openFragment.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class ClubinfoHoursOpenListener implements View.OnClickListener {
  final ClubinfoOverview overview;
  ClubinfoHoursOpenListener(ClubinfoOverview overview) {
    this.overview = overview;
  }

  @Override public void onClick(View v) {
    overview.openFragment(ClubinfoHours.class);
  }
}
