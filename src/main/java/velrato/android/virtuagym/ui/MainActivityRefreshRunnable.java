/*
 * Runnable that calls the activity's restoreToolbar when it is run or posted.
 */
package velrato.android.virtuagym.ui;

class MainActivityRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainActivityRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restoreToolbar();
    }
}
