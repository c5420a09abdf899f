package velrato.android.common.ui;

/**
 * Show the progress dialog some time after the load url command
 */
class WebFragmentReloadTask implements Runnable {
    final DFWebViewFragment fragment;

    WebFragmentReloadTask(DFWebViewFragment dfWebViewFragment) {
        this.fragment = dfWebViewFragment;
    }

    @Override
    public void run() {
        fragment.showProgress();
    }
}
