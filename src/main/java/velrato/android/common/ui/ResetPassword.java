/*
 * Loads the password reset page for the app's domain; when the page navigates to the success
 * address, shows a confirmation dialog instead of loading it.
 */
package velrato.android.common.ui;

import android.webkit.WebView;

import velrato.android.common.StringIds;
import velrato.android.common.VelratoAppBase;

/**
 * The website's password reset page. Reaching its success address confirms the reset and returns
 * to the previous screen.
 */
public class ResetPassword extends DFWebViewFragment {

    @Override
    public void onResume() {
        // The title is set before the base onResume runs.
        setActionBarTitle(StringIds.password_reset_title);
        super.onResume();
    }

    @Override
    protected String getUrl() {
        return getString(StringIds.password_reset_url, VelratoAppBase.getDomain());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A prefix match, so success addresses with extra path or query also count; returning true
        // keeps the WebView from loading it.
        if (url.startsWith(getString(StringIds.password_reset_success_url, VelratoAppBase.getDomain()))) {
            DialogHelper.showDialogWithButton(getChildFragmentManager(), "dialog.feedback",
                    getString(StringIds.password_reset_success_message), StringIds.dialog_button_ok,
                    new ResetPasswordClickListener(this));
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
