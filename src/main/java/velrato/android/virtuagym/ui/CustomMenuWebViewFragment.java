/*
 * Web view screen for a configured URL. onCreate reads url, title and auth_method from the
 * arguments or from saved state. onResume enables JavaScript and cookies and sets the action bar
 * title. getUrl supplies the address to the base fragment and turns it into an autologin URL when
 * auth_method is "vgbasicauth".
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.DFWebViewFragment;

/**
 * Custom section with embedded webview.
 */
public class CustomMenuWebViewFragment extends DFWebViewFragment {

    private String url;
    private String authMethod;
    /**
     * Starts empty, so the action bar title is blank when no arguments were given.
     */
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore saved arguments when this fragment was killed
        if (arguments == null && savedInstanceState != null) {
            if (savedInstanceState.containsKey("parameters")) {
                // Only used when no arguments are set.
                arguments = savedInstanceState.getBundle("parameters");
            }
        }

        // Restore arguments
        if (arguments != null) {
            url = arguments.getString("url", "");
            title = arguments.getString("title", "");
            authMethod = arguments.getString("auth_method", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied on every resume, after super.onResume.
        webView.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    protected String getUrl() {
        String modifiedUrl;

        // Any other auth method loads the URL unchanged.
        if (authMethod.equals("vgbasicauth")) {
            modifiedUrl = VelratoAppBase.getAutologinUrl(getActivity(), url);
        } else {
            modifiedUrl = url;
        }

        return modifiedUrl;
    }
}
