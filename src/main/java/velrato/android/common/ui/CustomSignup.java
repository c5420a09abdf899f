/*
 * Shows a signup web page whose address comes from saved state or the fragment arguments, and
 * watches navigation for a success address. On reaching it the fragment shows a configured message
 * with an OK button, or goes back straight away if that message is empty; any other link loads
 * inside the same web view.
 */
package velrato.android.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import velrato.android.common.StringIds;
import fenterix.android.common.util2.DebugLog;

public class CustomSignup extends DFWebViewFragment {
    private String signupUrl;

    public CustomSignup() {
        // Must be set before onResume, where the base class applies the zoom setting.
        this.setZoomEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            signupUrl = savedInstanceState.getString("signup_url");
        }
    }

    @Override
    public void onResume() {
        this.setActionBarTitle(StringIds.alternative_signup_title);
        // Saved state from onCreate wins over arguments; the URL has to be set before
        // super.onResume, which loads getUrl().
        if (signupUrl == null && arguments != null) {
            signupUrl = arguments.getString("signup_url");
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle toSave) {
        super.onSaveInstanceState(toSave);
        toSave.putString("signup_url", signupUrl);
    }

    @Override
    protected String getUrl() {
        return signupUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugLog.logDebug("CustomSignup", "shouldOverrideUrlLoading: url=" + url);

        boolean handled;
        // A prefix match, so a success address with extra query parameters still counts.
        if (url.startsWith(getString(StringIds.alternative_signup_success_url))) {
            String successMessage = getString(StringIds.alternative_signup_success_message);
            if (!TextUtils.isEmpty(successMessage)) {
                DialogHelper.showDialogWithButton(
                        getChildFragmentManager(),
                        "dialog.feedback",
                        successMessage,
                        StringIds.dialog_button_ok,
                        new CustomSignupClickListener(this)
                );
            } else {
                host.goBack();
            }
            handled = true;
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }
}
