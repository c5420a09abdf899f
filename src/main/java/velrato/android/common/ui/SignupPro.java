package velrato.android.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;
import velrato.android.common.VelratoAppBase;

/**
 * The pro signup page of the website, opened as the logged-in user; its payment redirect tells
 * whether the user became pro.
 */
public class SignupPro extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.signup_pro, container, false);
        webView = (WebView) rootView.findViewById(IdResources.browser);
        VelratoAppBase.resetWebView(getActivity(), webView);
        webView.setWebViewClient(new SignupProWebClient(this));
        webView.loadUrl(getString(StringIds.signup_pro_url, VelratoAppBase.instance.getHostname()));
        return rootView;
    }
}
