/*
 * Marks the shown update as ready, but only while the fragment is still attached when the runnable
 * runs.
 */
package velrato.android.virtuagym.ui;

class SocialUpdateDetailRunnable implements Runnable {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailRunnable(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.update.ready = true;
        }
    }
}
