/*
 * Click handler on the contact screen that opens the ClubinfoHours fragment through the contact
 * fragment's openFragment.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class OpenHoursClickListener implements View.OnClickListener {
  final ClubinfoContact contact;
  OpenHoursClickListener(ClubinfoContact contact) {
    this.contact = contact;
  }

  @Override public void onClick(View v) {
    contact.openFragment(ClubinfoHours.class);
  }
}
