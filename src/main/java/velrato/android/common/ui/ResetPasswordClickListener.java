/*
 * Dialog button handler for the reset password screen. It dismisses the child dialog tagged
 * "dialog.feedback", then navigates back through the screen's host.
 */
package velrato.android.common.ui;

import android.content.DialogInterface;

class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    final ResetPassword resetPassword;

    ResetPasswordClickListener(ResetPassword resetPassword) {
        this.resetPassword = resetPassword;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        DialogHelper.dismissDialog(resetPassword.getChildFragmentManager(), "dialog.feedback");
        resetPassword.host.goBack();
    }
}
