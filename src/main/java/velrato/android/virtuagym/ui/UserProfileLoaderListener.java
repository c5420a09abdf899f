/*
 * After a like succeeds, forces loader 0 of the user profile, with the profile as its callbacks,
 * to reload; failures are ignored.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.callbacks.LikeListener;

class UserProfileLoaderListener implements LikeListener {

    final UserProfile profile;

    UserProfileLoaderListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onLiked() {
        profile.getLoaderManager().initLoader(0, null, this.profile).forceLoad();
    }

    @Override
    public void onFailed() {

    }
}
