/*
 * Converts one activity instance record, arriving either as a parsed content bundle or as a
 * JSONObject, into ContentValues keyed by database column names. Both entry points fill the
 * caller's ContentValues in place, copying the two required ids plus any optional fields that are
 * present and always resetting the dirty flag to 0. Server times in seconds become milliseconds,
 * and the reps and weights lists are packed into byte blobs through ArrayByteConverter. Optional
 * keys that are absent are never written, so any entry the caller already placed in values for
 * them stays as it was.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.json.AbstractContentHandler;
import velrato.android.virtuagym.ArrayByteConverter;
import fenterix.android.common.util.JsonUtils;

public abstract class ActivityInstanceValues {

    /**
     * Ten column names that both populate methods below write to; coach_note among them is filled
     * only by the JSON path.
     */
    public static final String[] columnNames = {"actdefid", "ord", "duration", "distance", "speed", "reps", "weights", "inst_rest_period", "inst_rest_after_exercise", "coach_note"};

    /**
     * Reads act_inst_id and act_id with no fallback, while every other field has a default or a
     * presence check; the ids land in actinstid and actdefid.
     */
    public static void populateFromBundle(AbstractContentHandler bundle, ContentValues values) {
        values.put("actinstid", bundle.getLong("act_inst_id"));
        values.put("actdefid", bundle.getLong("act_id"));
        if(bundle.containsKey("plan_id")) {
            values.put("planid", bundle.getLong("plan_id", 0));
        }
        if(bundle.containsKey("plan_inst_id")) {
            values.put("planinstid", bundle.getLong("plan_inst_id", 0));
        }

        values.put("ord", bundle.getLong("order", 0));

        values.put("done", bundle.getLong("done", 0));
        values.put("deleted", bundle.getLong("deleted", 0));

        // Not dirty
        values.put("dirty", 0);

        // timestamp_edit is in seconds and stored in milliseconds, so 1500 becomes 1500000; when
        // the key is missing the fallback is the current time in seconds, which the same
        // multiplication then converts.
        values.put("modified", bundle.getLong("timestamp_edit", System.currentTimeMillis() / 1000) * 1000);

        if (bundle.containsKey("timestamp")) {
            // Same seconds-to-milliseconds scaling as modified, but with no current-time fallback:
            // the column is left unset when the key is absent.
            values.put("timestamp", bundle.getLong("timestamp", 0) * 1000);
        }

        if (bundle.containsKey("steps")) {
            values.put("steps", bundle.getLong("steps", 0));
        }

        if (bundle.containsKey("kcal")) {
            values.put("kcal", bundle.getDouble("kcal", 0));
        }
        if (bundle.containsKey("duration")) {
            values.put("duration", bundle.getLong("duration", 0));
        }
        if (bundle.containsKey("distance")) {
            values.put("distance", bundle.getDouble("distance", 0));
        }
        if (bundle.containsKey("speed")) {
            values.put("speed", bundle.getDouble("speed", 0));
        }
        if (bundle.containsKey("reps")) {
            // The raw list is taken straight from the bundle's values map through an unchecked
            // List cast and stored as a blob; weights on the next branch gets the same treatment
            // with the float converter.
            values.put("reps", ArrayByteConverter.intListToBytes((List) bundle.values.get("reps")));
        }
        if (bundle.containsKey("weights")) {
            values.put("weights", ArrayByteConverter.floatListToBytes((List) bundle.values.get("weights")));
        }

        if (bundle.containsKey("rest_after_exercise")) {
            // The two rest keys from the bundle map onto columns carrying an inst_ prefix.
            values.put("inst_rest_after_exercise", bundle.getLong("rest_after_exercise"));
        }

        if (bundle.containsKey("rest_period")) {
            values.put("inst_rest_period", bundle.getLong("rest_period"));
        }

    }

    /**
     * Mirrors populateFromBundle for JSON input; getLong on act_inst_id and act_id throws
     * JSONException when either key is absent or not numeric. Unlike the bundle path, this path
     * also copies note into coach_note.
     */
    public static void populateFromJson(JSONObject json, ContentValues values) throws JSONException {
        values.put("actinstid", json.getLong("act_inst_id"));
        values.put("actdefid", json.getLong("act_id"));
        if(json.has("plan_id")) {
            values.put("planid", json.optLong("plan_id", 0));
        }
        if(json.has("plan_inst_id")) {
            values.put("planinstid", json.optLong("plan_inst_id", 0));
        }
        values.put("ord", json.optLong("order", 0));
        values.put("done", json.optLong("done", 0));
        values.put("deleted", json.optLong("deleted", 0));

        // Not dirty
        values.put("dirty", 0);

        // Same conversion as the bundle path, so timestamp_edit 1500 gives modified 1500000.
        values.put("modified", json.optLong("timestamp_edit", System.currentTimeMillis() / 1000) * 1000);

        if (json.has("timestamp")) {
            values.put("timestamp", json.optLong("timestamp", 0) * 1000);
        }

        if (json.has("steps")) {
            values.put("steps", json.optLong("steps", 0));
        }
        if (json.has("duration")) {
            values.put("duration", json.optLong("duration", 0));
        }
        if (json.has("distance")) {
            values.put("distance", json.optDouble("distance", 0));
        }

        if (json.has("speed")) {
            values.put("speed", json.optDouble("speed", 0));
        }

        if (json.has("kcal")) {
            values.put("kcal", json.optDouble("kcal", 0));
        }
        if (json.has("note")) {
            values.put("coach_note", json.optString("note"));
        }

        JSONArray reps = JsonUtils.optJSONArray(json, "reps");

        // reps is written only for a non-empty array, so an empty one leaves any earlier reps
        // entry in values untouched.
        if (reps.length() > 0) {
            values.put("reps", ArrayByteConverter.jsonIntsToBytes(reps));
        }

        JSONArray weights = JsonUtils.optJSONArray(json, "weights");

        // Weights are stored only when the first element is above zero: [2.5, 0] is written, while
        // [0, 20] and [] are skipped.
        if (weights.length() > 0 && weights.optDouble(0, 0) > 0) {
            values.put("weights", ArrayByteConverter.jsonFloatsToBytes(weights));
        }

        if(json.has("rest_after_exercise")) {
            values.put("inst_rest_after_exercise", json.optLong("rest_after_exercise", 0));
        }

        if(json.has("rest_period")) {
            values.put("inst_rest_period", json.optLong("rest_period", 0));
        }

    }
}
