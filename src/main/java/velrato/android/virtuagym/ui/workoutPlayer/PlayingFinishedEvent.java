/*
 * Bus event that ActivityStatistics handles by passing its activity definition id and selection
 * position to selectItem, which reloads the summary.
 */
package velrato.android.virtuagym.ui.workoutPlayer;

public class PlayingFinishedEvent {

    final ActivityPlayer player;
    private final Integer activityDefinitionId;
    private final Integer selectionPosition;

    public PlayingFinishedEvent(ActivityPlayer player, Integer startedActivityDefinitionId, Integer selectionPosition) {
        this.player = player;
        this.activityDefinitionId = startedActivityDefinitionId;
        this.selectionPosition = selectionPosition;
    }

    public Integer getActivityDefinitionId() {
        return activityDefinitionId;
    }

    public Integer getSelectionPosition() {
        return selectionPosition;
    }
}
