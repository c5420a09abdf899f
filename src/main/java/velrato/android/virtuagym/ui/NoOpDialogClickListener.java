/*
 * Another dialog button handler with an empty onClick; pressing the button leaves the tracker and
 * database untouched.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ProgressTracker tracker;

    NoOpDialogClickListener(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
