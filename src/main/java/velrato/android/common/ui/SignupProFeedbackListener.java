/*
 * Button handler for the pro signup result dialog. It dismisses the "dialog.feedback" dialog
 * through the signup fragment reached via the web client.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;

class SignupProFeedbackListener implements DialogInterface.OnClickListener {
    final SignupProWebClient parent;

    SignupProFeedbackListener(SignupProWebClient signupProWebClient) {
        this.parent = signupProWebClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(parent.signupPro.getChildFragmentManager(), "dialog.feedback");
    }
}
