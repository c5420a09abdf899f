/*
 * Opens an email composer addressed to the club location's email address, through an ACTION_SENDTO
 * intent with a mailto URI built by Uri.fromParts.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import velrato.android.common.db.Club;

class EmailClickListener implements View.OnClickListener {
  final ClubinfoContact contact;
  final Club location;
  EmailClickListener(ClubinfoContact contact, Club location) {
    this.contact = contact;
    this.location = location;
  }

  @Override public void onClick(View v) {
    contact.getActivity().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", location.email, null)));
  }
}
