/*
 * WebView client that answers HTTP authentication challenges for the pro signup page with the
 * app's stored username and password.
 */
package velrato.android.common.ui;

import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.StringIds;
import velrato.android.common.VelratoAppBase;
import fenterix.android.common.util2.DebugLog;

class SignupProAuthClient extends WebViewClient {
    final SignupPro signupPro;

    SignupProAuthClient(SignupPro signupPro) {
        this.signupPro = signupPro;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        DebugLog.logDebug("SignupPro", "onReceivedHttpAuthRequest: ");

        // The expected host is taken from signup_pro_url formatted with the app hostname. Only a
        // case-insensitive match receives credentials; any other host, or a URL with no host,
        // falls back to WebViewClient's default handling.
        String expectedHost = Uri.parse(signupPro.getString(StringIds.signup_pro_url, VelratoAppBase.instance.getHostname())).getHost();
        if (expectedHost == null || !expectedHost.equalsIgnoreCase(host)) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }

        handler.proceed(VelratoAppBase.instance.getUsername(), VelratoAppBase.instance.getPassword());
    }
}
