/*
 * Runnable that, when run, collapses the user profile's app bar layout by calling collapse with
 * false.
 */
package velrato.android.virtuagym.ui;

class AppBarCollapseRunnable implements Runnable {

    final UserProfile profile;

    AppBarCollapseRunnable(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void run() {
        this.profile.mAppBarLayout.collapse(false);
    }

}
