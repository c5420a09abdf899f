/*
 * Drives the pro signup WebView. It intercepts navigation to the payment redirect prefix, reads
 * the success query parameter, shows a result dialog and records the outcome. It also supplies
 * stored credentials to HTTP authentication challenges from the expected signup host.
 */
package velrato.android.common.ui;

import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.StringIds;
import fenterix.android.common.util2.DebugLog;

class SignupProWebClient extends WebViewClient {
    final SignupPro signupPro;

    SignupProWebClient(SignupPro signupPro) {
        this.signupPro = signupPro;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.logDebug("SignupPro", "shouldOverrideUrlLoading: url=" + url);

        String prefix = signupPro.getString(StringIds.payment_redirect);
        // Only URLs starting with the payment_redirect string are handled here; returning true
        // stops the WebView from loading the redirect itself.
        if (url.startsWith(prefix)) {
            Uri uri = Uri.parse(url);
            String success = uri.getQueryParameter(signupPro.getString(StringIds.payment_param_success));

            // Only the exact value "1" counts as success; a missing parameter, or a value such as
            // "0" or "true", is a failure.
            boolean result = "1".equals(success);
            DebugLog.logDebug("SignupPro", "shouldOverrideUrlLoading: success=" + result);

            DialogHelper.showDialogWithButton(signupPro.getChildFragmentManager(), "dialog.feedback",
                                              signupPro.getString(result ? StringIds.signup_pro_success_message : StringIds.signup_pro_failed_message),
                                              StringIds.dialog_button_ok, new SignupProFeedbackListener(this)
            );

            if (result) {
                AnalyticsUtils.trackEventWithMetrics("SignupPro", "SignupProSuccess", null, 0L);
                // The pro-user flag is set only on success; a failure leaves the setting
                // untouched.
                VelratoAppBase.settings.setBoolean("profile.prouser", true);
            } else {
                AnalyticsUtils.trackEventWithMetrics("SignupPro", "SignupProFailed", null, 0L);
            }

            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        DebugLog.logDebug("SignupPro", "onReceivedHttpAuthRequest: ");
        // The start event is sent on every authentication challenge, including challenges from
        // other hosts.
        AnalyticsUtils.trackEventWithMetrics("SignupPro", "SignupProStart", null, 0L);

        String expectedHost = Uri.parse(signupPro.getString(StringIds.signup_pro_url, VelratoAppBase.instance.getHostname())).getHost();
        // Same host check as SignupProAuthClient: credentials go only to the host of the formatted
        // signup_pro_url, compared ignoring case.
        if (expectedHost == null || !expectedHost.equalsIgnoreCase(host)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }

        handler.proceed(VelratoAppBase.instance.getUsername(), VelratoAppBase.instance.getPassword());
    }
}
