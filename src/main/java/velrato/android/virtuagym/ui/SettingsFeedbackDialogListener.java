/*
 * Dialog button listener that dismisses the dialog tagged "dialog.feedback" through DialogHelper,
 * looking it up in the settings fragment's fragment manager.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.DialogHelper;

class SettingsFeedbackDialogListener implements DialogInterface.OnClickListener {

    final Settings settings;

    SettingsFeedbackDialogListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(settings.getFragmentManager(), "dialog.feedback");
    }
}
