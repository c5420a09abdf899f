/*
 * Runnable that calls performSearch on the social search fragment with the query captured when it
 * was created.
 */
package velrato.android.virtuagym.ui;

class SocialSearchRunnable implements Runnable {

    final SocialSearchFragment fragment;
    final String query;

    SocialSearchRunnable(SocialSearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void run() {
        fragment.performSearch(query);
    }
}
