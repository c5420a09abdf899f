package velrato.android.virtuagym.events;

/**
 * An exercise in the browser was tapped.
 */
public class ActivityClickedEvent {
    private final long activityId;

    public ActivityClickedEvent(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }
}
