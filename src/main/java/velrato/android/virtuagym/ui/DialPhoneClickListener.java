/*
 * Opens the phone dialer prefilled with the club location's number as a tel: URI. ACTION_DIAL only
 * shows the dialer and does not place the call.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import velrato.android.common.db.Club;

class DialPhoneClickListener implements View.OnClickListener {
  final ClubinfoContact contact;
  final Club location;
  DialPhoneClickListener(ClubinfoContact contact, Club location) {
    this.contact = contact;
    this.location = location;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.phone));
    contact.getActivity().startActivity(intent);
  }
}
