/*
 * Bus event carrying the player after one of its sets was updated or removed.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

public class SetsChangedEvent {

    final ActivityPlayer player;

    public SetsChangedEvent(ActivityPlayer player) {
        this.player = player;
    }
}
