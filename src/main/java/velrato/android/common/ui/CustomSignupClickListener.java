/*
 * Dialog button handler for the custom signup screen. It dismisses the child dialog tagged
 * "dialog.feedback", then navigates back through the screen's host.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;

class CustomSignupClickListener implements DialogInterface.OnClickListener {
    final CustomSignup customSignup;

    CustomSignupClickListener(CustomSignup customSignup) {
        this.customSignup = customSignup;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        DialogHelper.dismissDialog(customSignup.getChildFragmentManager(), "dialog.feedback");
        customSignup.host.goBack();
    }
}
