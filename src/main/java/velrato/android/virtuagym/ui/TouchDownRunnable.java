/*
 * Builds a synthetic touch-down event at x 0, y 100 and dispatches it to the activity's drawer
 * layout. The event is recycled afterwards because MotionEvent.obtain takes it from a shared pool.
 */
package velrato.android.virtuagym.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchDownRunnable implements Runnable {

    final MainActivity activity;

    TouchDownRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        // The down time is now and the event time is 100 ms later; x is 0, at the left edge, and y
        // is 100.
        MotionEvent touchDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 0, 100, 0);
        activity.drawerLayout.dispatchTouchEvent(touchDown);
        touchDown.recycle();
    }

}
