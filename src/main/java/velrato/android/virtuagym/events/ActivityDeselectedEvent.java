package velrato.android.virtuagym.events;

/**
 * An exercise in the browser was unchecked.
 */
public class ActivityDeselectedEvent {
    private final long activityId;

    public ActivityDeselectedEvent(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }
}
