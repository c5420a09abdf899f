/*
 * Opens a map for the club. It fires ACTION_VIEW on a maps web URL whose query is the location's
 * location field followed by its name in parentheses.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import velrato.android.common.db.Club;

class OpenMapClickListener implements View.OnClickListener {
  final ClubinfoContact contact;
  final Club location;
  OpenMapClickListener(ClubinfoContact contact, Club location) {
    this.contact = contact;
    this.location = location;
  }

  @Override public void onClick(View v) {
    String geo = "http://maps.google.com/maps?q=loc:" + location.location + " (" + location.name + ")";
    contact.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
  }
}
