/*
 * Click handler that does nothing when clicked. It only stores the contact screen it was built
 * with.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
  final ClubinfoContact contact;
  NoOpClickListener(ClubinfoContact contact) {
    this.contact = contact;
  }

  @Override public void onClick(View v) {
    // no-op
  }
}
