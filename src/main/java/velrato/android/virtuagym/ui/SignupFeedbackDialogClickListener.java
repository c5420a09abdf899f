/*
 * OK handler of the purchase feedback dialog. It dismisses the dialog tagged "dialog.feedback"
 * from the signup fragment's child fragment manager, then shows the landing page through the
 * fragment's host.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.DialogHelper;

class SignupFeedbackDialogClickListener implements DialogInterface.OnClickListener {
  final BecomeProSignupListener signupListener;
  SignupFeedbackDialogClickListener(BecomeProSignupListener signupListener) {
    this.signupListener = signupListener;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissDialog(signupListener.fragment.getChildFragmentManager(), "dialog.feedback");
    signupListener.fragment.host.showFragment(LandingPage.class, null, false, true);
  }
}
