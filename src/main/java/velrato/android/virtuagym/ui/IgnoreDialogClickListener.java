/*
 * Dialog button handler whose onClick does nothing, so pressing the button triggers no tracker
 * work.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

class IgnoreDialogClickListener implements DialogInterface.OnClickListener {
    final ProgressTracker tracker;

    IgnoreDialogClickListener(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
