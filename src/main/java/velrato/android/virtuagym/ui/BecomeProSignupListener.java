/*
 * Handles the end of a pro subscription purchase. A successful result whose developer payload
 * matches the current user marks the user as pro, stores the payment data and starts a sync
 * service. In every case a feedback dialog with a success or failure message is shown afterwards,
 * and its OK button continues through SignupFeedbackDialogClickListener.
 */
package velrato.android.virtuagym.ui;

import android.content.Intent;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DialogHelper;
import velrato.android.virtuagym.billing.BillingResult;
import velrato.android.virtuagym.billing.Purchase;
import velrato.android.virtuagym.billing.PurchaseListener;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.sync.VitalenceSync;

class BecomeProSignupListener implements PurchaseListener {
  final BecomeProPeriodFragment fragment;
  BecomeProSignupListener(BecomeProPeriodFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onPurchaseFinished(BillingResult result, Purchase info) {
    boolean success = false;

    // The payload must read "user_id-" followed by the stored user id; for example, user 42 needs
    // user_id-42. Any other payload, or a failed result, leaves success false.
    if (!result.isFailure()) {
      // to be on the safe side, check if subscriber is same as we sent payload
      if (info.getDeveloperPayload().equals("user_id-" + VelratoAppBase.settings.getUserId())) {
        success = true;
      }
    }

    if (success) {
      // The payment data and the pro flag go into the shared settings before VitalenceSync is
      // started as a service from the fragment's activity.
      VelratoAppBase.settings.setString("profile.prefs_profile_payment_data", info.getPaymentData());
      VelratoAppBase.settings.setBoolean("profile.prouser", true);
      fragment.getActivity().startService(new Intent(fragment.getActivity(), VitalenceSync.class));
    }

    // The dialog is tagged "dialog.feedback" in the child fragment manager, and
    // SignupFeedbackDialogClickListener dismisses it by that same tag.
    DialogHelper.showDialogWithButton(fragment.getChildFragmentManager(), "dialog.feedback", fragment.getString(success ? R.string.signup_pro_success_message : R.string.signup_pro_failed_message), R.string.dialog_button_ok, new SignupFeedbackDialogClickListener(BecomeProSignupListener.this));
  }
}
