/*
 * Deferred task that forces the stream fragment's loader 0 to reload; it does nothing if the
 * fragment is detached or its loader manager or callbacks are missing.
 */
package velrato.android.virtuagym.ui;

class ReloadRunnable implements Runnable {

    final UpdateStreamFragment fragment;

    ReloadRunnable(UpdateStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && this.fragment.loaderManager != null && this.fragment.loaderCallbacks != null) {
            this.fragment.loaderManager.initLoader(0, null, this.fragment.loaderCallbacks).forceLoad();
        }
    }
}
