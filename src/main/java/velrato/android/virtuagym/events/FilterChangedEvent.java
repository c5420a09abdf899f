package velrato.android.virtuagym.events;

/**
 * A filter value was picked, such as a piece of equipment in the exercise browser.
 */
public class FilterChangedEvent {
    private final String value;

    public FilterChangedEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
