/*
 * Drives a json-simple streaming parse of an activity-instance list with a small integer state
 * machine: the list under "result" is state 3, one activity object is 4, its reps and weights
 * arrays are 5 and 6, and 7 marks a finished activity. Plain fields go into the inherited values
 * map, and array items are appended to lists in that map. Ending an activity object returns false
 * so the parser pauses and Preloader can read one activity's values before parsing resumes; those
 * values are cleared when the next activity starts or the list ends.
 */
package velrato.android.virtuagym.util;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.json.AbstractContentHandler;
import fenterix.android.common.util2.DebugLog;

/**
 * Streaming JSON handler that collects the values of one activity instance at a time.
 */
public class ActivityInstanceHandler extends AbstractContentHandler {

    static final String LOG_TAG = "ActivityInstanceHandler";

    @Override
    public String getStateName() {
        return state == 3 ? "STATE_PARSE_ACTIVITYLIST"
                : state == 4 ? "STATE_PARSE_ACTIVITY"
                        : state == 5 ? "STATE_PARSE_ACTIVITY_REPS"
                                : state == 6 ? "STATE_PARSE_ACTIVITY_WEIGHTS"
                                        : state == 7 ? "STATE_ACTIVITY_COMPLETE"
                                                : super.getStateName();
    }

    @Override
    public boolean startObject() {
        DebugLog.logVerbose(LOG_TAG, this.getStateName() + " startObject:" + (currentKey != null ? currentKey : "(anon)"));
        boolean handled = false;

        if (state == 2 && "result".equals(currentKey)) {
            state = 3;
            handled = true;
        } else if (state == 3) {
            // start of activity
            state = 4;
            handled = true;
        } else if (state == 7) {
            // start of activity
            state = 4;
            // Values of the previous activity survive until here so the caller could read them
            // while parsing was paused.
            this.values.clear();
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean endObject() {
        DebugLog.logVerbose(LOG_TAG, "endObject: " + this.getStateName() + " endObject");

        currentKey = null;

        boolean handled = true;
        
        if (state == 1) { // init
            if ("result".equals(currentKey)) {
                state = 3;
            }

        } else if (state == 4) {
            // finished current activity
            handled = false;
            // Returning false makes the resumable parse call return, handing exactly one finished
            // activity to the caller.
            state = 7;

        } else if (state == 3) {
            // no more activities
            state = 2;

        } else if (state == 2) {
        	handled = true;

        } else {
        	handled = false;
        }
        

        return handled;
    }

    @Override
    public boolean startArray() {
        DebugLog.logVerbose(LOG_TAG, this.getStateName() + " startArray:" + (currentKey != null ? currentKey : "(anon)"));
        boolean handled = false;

        if (state == 1 && "result".equals(currentKey)) {
            state = 3;
            handled = true;
        } else {

            // For example "reps": [10, 12] moves state 4 to 5, the two items are appended, and the
            // closing bracket returns to 4.
            if (state == 4 && "reps".equals(currentKey)) {
                state = 5;
                handled = true;
            } else if (state == 4 && "weights".equals(currentKey)) {
                state = 6;
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public boolean endArray() {
        DebugLog.logVerbose(LOG_TAG, this.getStateName() + " endArray");
        boolean handled = false;

        if (state == 4) {
            // end of activity
            handled = true;
        } else if (state == 7) {
			// no more activities
			state = 3;
            // Closing the list after the last activity drops its values, so the last activity's
            // values are not kept past the list.
            this.values.clear();
            handled = true;
		} else if (state == 5) {
            // end of re(p)s
            handled = true;
            state = 4;
        } else if (state == 6) {
            // end of weights
            handled = true;
            state = 4;
        } else {
            handled = false;
        }


        return handled;
    }

    @Override
    public boolean setValue(Object value) {
        DebugLog.logVerbose(LOG_TAG, this.getStateName() + " " + currentKey + ":" + value);
        
        if (state == 4) {
            values.put(currentKey, value);
        } else if (state == 5) {
            List<Integer> reps = (List<Integer>)values.get("reps");
            if (reps == null) {
                reps = new ArrayList<Integer>();
                values.put("reps", reps);
            }
            // Whole numbers arrive from json-simple as Long and are narrowed to int.
            reps.add((int) (long) (Long) value);
            return true;
        } else if (state == 6) {
            List<Float> weights = (List<Float>)values.get("weights");
            if (weights == null) {
                weights = new ArrayList<Float>();
                values.put("weights", weights);
            }
            // Whole-number weights arrive as Long and are widened to float, e.g. 20 becomes 20.0f.
            if (value instanceof Long) {
            	weights.add((float)(long)(Long) value);
            } else {
            	weights.add((Float) value);
            }
            return true;
        }
        // State 4 also falls through here after storing the field, as do states without their own
        // handling.
        return super.setValue(value);
    }

}
