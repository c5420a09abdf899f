/*
 * Callback for the end of a rest period, whether the countdown ran out or was skipped.
 */
package velrato.android.virtuagym.ui;

public interface WorkoutPauseListener {
    public void onWorkoutFinished();
}
