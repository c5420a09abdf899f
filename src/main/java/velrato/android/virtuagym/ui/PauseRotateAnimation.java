/*
 * Rotation that can freeze in place. While paused it moves its start time forward every frame, so
 * the elapsed time, and with it the angle, stay fixed.
 */
package velrato.android.virtuagym.ui;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

class PauseRotateAnimation extends RotateAnimation {
    private long startTime;
    private boolean paused;
    final WorkoutPauseDialog dialog;

    public PauseRotateAnimation(WorkoutPauseDialog dialog1, float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        startTime = 0;
        paused = false;
        dialog = dialog1;
    }

    @Override public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // While paused, keep shifting the start time so the rotation stays where it was
        if (paused && startTime == 0) {
            // Elapsed time is captured on the first paused frame. For example, started at 1000 ms
            // and paused at 4000 ms keeps 3000 ms, so at 6000 ms the start becomes 3000.
            startTime = currentTime - getStartTime();
        }
        if (paused) {
            setStartTime(currentTime - startTime);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    /**
     * A pause while already paused keeps the captured elapsed time.
     */
    public void pause() {
        if (!paused) {
            startTime = 0;
            paused = true;
        }
    }
    public void resume() {
        // Only the flag is cleared. The start time shifted while paused stays, so the rotation
        // continues from the frozen angle.
        paused = false;
    }
}
