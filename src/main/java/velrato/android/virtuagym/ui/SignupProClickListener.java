/*
 * Dialog button handler that opens the SignupPro fragment through the activity.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.SignupPro;

class SignupProClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SignupProClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showFragment(SignupPro.class, null, false, true);
    }
}
