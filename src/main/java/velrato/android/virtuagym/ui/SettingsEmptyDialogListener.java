/*
 * Dialog button listener with an empty body, so the button runs no settings code of its own.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

class SettingsEmptyDialogListener implements DialogInterface.OnClickListener {

    final Settings settings;

    SettingsEmptyDialogListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
