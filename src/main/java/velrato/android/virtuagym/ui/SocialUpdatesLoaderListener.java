/*
 * After a like succeeds, forces loader 0 of the social updates fragment, with the fragment as its
 * callbacks, to reload; a failed like changes nothing.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.callbacks.LikeListener;

class SocialUpdatesLoaderListener implements LikeListener {

    final SocialUpdatesFragment fragment;

    SocialUpdatesLoaderListener(SocialUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLiked() {
        fragment.getLoaderManager().initLoader(0, null, this.fragment).forceLoad();
    }

    @Override
    public void onFailed() {
    }
}
