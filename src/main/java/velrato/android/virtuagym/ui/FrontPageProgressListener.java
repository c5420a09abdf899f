/*
 * Opens the ProgressTracker fragment through the holder's host on click, with no arguments and the
 * same showFragment flags as the other shortcuts.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class FrontPageProgressListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageProgressListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.host.showFragment(ProgressTracker.class, null, true, false);
    }
}
