/*
 * Dialog button handler that dismisses the activity-level dialog tagged "dialog.feedback" through
 * the activity's support fragment manager.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.DialogHelper;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {


    final MainActivity activity;

    FeedbackDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(activity.getSupportFragmentManager(), "dialog.feedback");
    }
}
