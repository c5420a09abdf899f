/*
 * Builds a synthetic touch-up event at x 0, y 100 and dispatches it to the activity's drawer
 * layout. The event is recycled afterwards because MotionEvent.obtain takes it from a shared pool.
 */
package velrato.android.virtuagym.ui;

import android.os.SystemClock;
import android.view.MotionEvent;

class TouchUpRunnable implements Runnable {

    final MainActivity activity;

    TouchUpRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        // Uses the same coordinates and 100 ms event-time offset as TouchDownRunnable.
        MotionEvent touchUp = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 100, 0);
        activity.drawerLayout.dispatchTouchEvent(touchUp);
        touchUp.recycle();
    }
}
