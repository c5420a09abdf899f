/*
 * Opens the ClubEvents fragment through the holder's host on click, with no arguments and the same
 * showFragment flags as the other front-page shortcuts.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class FrontPageClubEventsListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageClubEventsListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.host.showFragment(ClubEvents.class, null, true, false);
    }
}
