/*
 * Holds one activity's summary as read from JSON: an id, display strings, three nullable numeric
 * measures that default to 0.0 and two int counters that default to 0.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy= JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ActivityPreview {

    @JsonField
    public int activityId;
    @JsonField
    public String thumbnail;
    @JsonField
    public String name;
    @JsonField
    public String activityType;
    @JsonField
    public String reps;
    @JsonField
    public String weights;

    @JsonField
    public Double distance = 0.;
    @JsonField
    public Double speed = 0.;
    @JsonField
    public Double kcal = 0.;
    @JsonField
    public int duration = 0;
	@JsonField
	public int steps = 0;

    /**
     * Fourteen column names in a fixed order, kept apart from the JSON keys the mapper uses, such
     * as act_id and thumb.
     */
    public static final String[] columnNames = {"_id", "actinstid", "actdefid", "thumbnail", "name", "activitytype",
	        "reps", "weights", "distance", "speed", "kcal", "duration", "steps", "done"};
}
