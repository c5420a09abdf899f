/*
 * Calls the activity's updateRootState after every fragment back stack change.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.app.FragmentManager;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

    final MainActivity activity;

    BackStackChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.updateRootState();
    }
}
