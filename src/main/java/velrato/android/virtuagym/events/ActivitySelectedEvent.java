package velrato.android.virtuagym.events;

/**
 * An exercise in the browser was checked.
 */
public class ActivitySelectedEvent {
    private final long activityId;

    public ActivitySelectedEvent(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }
}
