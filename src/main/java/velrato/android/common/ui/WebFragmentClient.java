package velrato.android.common.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * We need a subclass capable of calling protected methods
 */
class WebFragmentClient extends WebViewClient {
    final DFWebViewFragment fragment;

    WebFragmentClient(DFWebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lets the fragment decide how the URL is handled.
     *
     * @param view WebView
     * @param url  The url about to be loaded by the WebView
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return fragment.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 1: page is loading
        fragment.loadState = 1;

        if (fragment.progressDialog == null || !fragment.progressDialog.isShowing()) {
            fragment.scheduleReload();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.cancelReload();

        if (fragment.loadState == 1) {
            // Still in the loading state, so hide the progress now the page is shown.
            fragment.hideProgress();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        fragment.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.onReceivedError(view, errorCode, description, failingUrl);
    }
}
