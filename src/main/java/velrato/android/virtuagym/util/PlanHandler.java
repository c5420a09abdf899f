/*
 * Streams a workout-plan list through json-simple with a state machine: 2 and 3 around the plan
 * list, 4 inside one plan, 5 and 6 for the nested act_days arrays, 7 for the equipment array and 8
 * for a finished plan. Scalar fields of a plan are stored in the inherited values map, equipment
 * items are joined into one string, and each day's activity ids become one list inside values
 * under "activities". Ending a plan object returns false so the parser pauses and Preloader can
 * store that plan; the values are cleared when the next plan starts or the list ends.
 */
package velrato.android.virtuagym.util;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.json.AbstractContentHandler;
import fenterix.android.common.util2.DebugLog;

public class PlanHandler extends AbstractContentHandler {
    
    /**
     * Ids of the act_days entry being read, created on its first id and handed to values when that
     * entry's array closes.
     */
    private ArrayList<Long> activityIds;
    
    @Override
    public String getStateName() {
        return state == 3 ? "STATE_PARSE_PLANLIST"
                : state == 4 ? "STATE_PARSE_PLAN"
                        : state == 5 ? "STATE_PARSE_PLAN_DAYS"
                                : state == 6 ? "STATE_PARSE_PLAN_DAY_ACTIVITIES"
                                        : state == 8 ? "STATE_PLAN_COMPLETE"
                                                : super.getStateName();
    }
    

    @Override
    public boolean startObject() {
        DebugLog.logVerbose("PlanHandler", this.getStateName() + " startObject:" + (currentKey != null ? currentKey : "(anon)"));
        boolean handled = false;

        if (state == 1) {
            if ("result".equals(currentKey)) {
                state = 2;
            }
            handled = true;

        } else if (state == 3) {
            // start of plan
            state = 4;
            handled = true;
        } else if (state == 8) {
            // start of next plan
            state = 4;
            this.values.clear();
            handled = true;
        }

        return handled;

    }

    @Override
    public boolean endObject() {
        DebugLog.logVerbose("PlanHandler", this.getStateName() + " endObject");
        
        boolean handled = false;

        currentKey = null;
        // Returns false here so the resumable parse stops with one complete plan in values.
        if (state == 4) {
            // finished current plan
            state = 8;
            
        } else if (state == 3) {
            // no more plans
            state = 2;
            handled = true;
        }  else if (state == 2) {
            // finished reading
            handled = true;
        }
        
        return handled;
    }
    
    

    @Override
    public boolean startArray() {
        DebugLog.logVerbose("PlanHandler", this.getStateName() + " startArray:" + (currentKey != null ? currentKey : "(anon)"));
        boolean handled = false;

        if (state == 1 && "result".equals(currentKey)) {
            state = 3;
            handled = true;
        } else if (state == 2) {
            state = 3;
            handled = true;
        } else if (state == 4 && "act_days".equals(currentKey)) {
            state = 5;
            handled = true;
        } else if (state == 4 && "equipment".equals(currentKey)) {
            state = 7;
            handled = true;
        } else if (state == 5 && "act_days".equals(currentKey)) {
            // A nested array met while currentKey is still act_days starts one day's id list.
            state = 6;
            handled = true;

        }

        return handled;

    }

    @Override
    public boolean endArray() {
        DebugLog.logVerbose("PlanHandler", this.getStateName() + " endArray");
        boolean handled = false;
        
        if (state == 6) {
            // store activity id for current day
            List<ArrayList<Long>> planActivities = (List<ArrayList<Long>>) values.get("activities");
            if (planActivities == null) {
                planActivities = new ArrayList<ArrayList<Long>>();
                values.put("activities", planActivities);
            }
            // For act_days [[1, 2], [3]] this yields activities [[1, 2], [3]]; a day whose array
            // had no ids adds null.
            planActivities.add(activityIds);
            activityIds = null;
            
            // end of activity days
            state = 5;
            handled = true;
        } else if (state == 7) {
            handled = true;
            state = 4;

        } else if (state == 5) {
            // end of act days
            state = 4;
            handled = true;
            
        } else if (state == 4) {
            // end of plan
            handled = true;
        } else if (state == 8) {
            // end of plan list
            state = 3;
            // Closing the plan list clears the last plan's values.
            this.values.clear();
            handled = true;
        } 

        return handled;
    }
    

    @SuppressWarnings("unchecked")
    @Override
    public boolean setValue(Object value) {
        
        DebugLog.logVerbose("PlanHandler", this.getStateName() + " " + currentKey + ":" + value);
      
        if (state == 4) {
            values.put(currentKey, value);
        } else if  (state == 7) {
            // append equipment
            if (values.containsKey("equipment")) {
                // Equipment ["bench", "bar"] becomes the string "bench,bar".
                values.put("equipment", values.get("equipment") + "," + value);
            } else {
                values.put("equipment", value);
            }
            return true;
        } else if  (state == 6) {
            // Each id is cast to Long, the type json-simple uses for whole numbers, and the call
            // then still falls through to super.setValue.
            if (activityIds == null) activityIds = new ArrayList<Long>();
            activityIds.add((Long)value);
        } 
        
        return super.setValue(value);
    }
}
