/*
 * Base fragment that shows one WebView, loads the address from the subclass's getUrl on each
 * resume, and keeps followed links inside the view. onCreateView must run first, because it sets
 * up the web view, the handler and the reload task that onResume, onStop and the reload methods
 * use. The WebView-style callbacks hide the progress dialog on load errors and refuse pages with
 * SSL errors.
 */
package velrato.android.common.ui;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.IdResources;
import velrato.android.common.LayoutResources;
import velrato.android.common.StringIds;
import fenterix.android.common.util2.DebugLog;

public abstract class DFWebViewFragment extends BaseFragment {
    protected WebView webView;
    int loadState;
    private Runnable reloadRunnable;
    private Handler handler;
    private boolean allowZoom;
    protected ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutResources.webview, container, false);


        webView = (WebView) rootView.findViewById(IdResources.browser);
        setHasOptionsMenu(true);
        // A Handler made without a looper binds to the calling thread's looper, so scheduled
        // reloads run on the UI thread.
        handler = new Handler();
        reloadRunnable = new WebFragmentReloadTask(this);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Settings are reapplied on every resume, so a change made through setZoomEnabled takes
        // effect here.
        VelratoAppBase.resetWebViewSettings(getActivity(), webView, allowZoom);
        webView.setWebViewClient(new WebFragmentClient(this));

        String url = getUrl();
        DebugLog.logDebug("DFWebViewFragment", "onResume: loading url:" + url);
        loadUrl(url);
    }

    protected abstract String getUrl();

    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    public void reload() {
        this.loadUrl(this.getUrl());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes any queued reload so it cannot load into a stopped fragment, and drops the
        // progress dialog so it does not outlive the screen.
        this.cancelReload();
        this.hideProgress();
    }

    final void cancelReload() {
        handler.removeCallbacks(reloadRunnable);
    }

    final void scheduleReload() {
        // A zero delay still posts, so the reload runs on a later pass of the message loop rather
        // than inside the caller.
        handler.postDelayed(reloadRunnable, 0);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(IdResources.menu_sync).setVisible(false);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        allowZoom = zoomEnabled;
    }

    public void showProgress() {
        if (isAdded()) {
            // Indeterminate and not cancelable; it is only shown while the fragment is attached,
            // since getString needs a context.
            progressDialog = ProgressDialog.show(getActivity(), "", getString(StringIds.loading), true, false, null);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if(progressDialog.isShowing()) progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts loading the page whose certificate check failed instead of proceeding.
        handler.cancel();
    }

    public void onReceivedError(WebView webView, int i, String s, String s2) {
        this.hideProgress();
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        loadState = 2;
        this.loadUrl(url);
        return true;
    }


    protected void setActionBarTitle(int stringId) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(stringId);
    }

}
