/*
 * Finishes deselecting a list item by dropping the date circle's held scale-out animation and
 * removing its background, so nothing stays drawn.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

class ClearAnimationRunnable implements Runnable {

    final DeselectedAnimationListener listener;

    ClearAnimationRunnable(DeselectedAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.dateCircle.clearAnimation();
        listener.holder.dateCircle.setBackgroundResource(0);
    }
}
