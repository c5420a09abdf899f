/*
 * Runnable that calls the activity's goBack when it is run or posted.
 */
package velrato.android.virtuagym.ui;

class MainActivityUpdateRunnable implements Runnable {

    final MainActivity activity;

    MainActivityUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goBack();
    }
}
