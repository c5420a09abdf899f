/*
 * Bus event carrying the player whose cardio values were edited.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

public class CardioInfoChangedEvent {

    final ActivityPlayer player;

    public CardioInfoChangedEvent(ActivityPlayer player) {
        this.player = player;
    }
}
