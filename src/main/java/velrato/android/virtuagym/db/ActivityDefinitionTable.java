/*
 * Builds the SQLite activitydef table of activity definitions and turns a definition received as
 * JSON into a ContentValues row for it. putFromJson reads an org.json JSONObject and putFromBundle
 * reads a JsonTreeBuilder tree. Both map the same keys to the same columns, derive name_safe from
 * name, pack the reps list into a byte blob with ArrayByteConverter and flatten key lists into
 * comma-separated text. The public static values are shared tuning numbers, and ActivityInfo reads
 * defaultReps and defaultWeightValue when a set has no recorded reps or weight.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import velrato.android.common.json.JsonTreeBuilder;
import velrato.android.virtuagym.ArrayByteConverter;
import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util2.ColumnConstraint;
import fenterix.android.common.util2.ColumnType;
import fenterix.android.common.util2.SqlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivityDefinitionTable {

	/**
	 * actdefid is NOT NULL and UNIQUE, so a second row with the same definition id violates the
	 * constraint. name, name_safe, activitytype and difficulty are also NOT NULL, and both put
	 * methods always supply a value for each of them.
	 */
	public static void createTable(SQLiteDatabase db) {
		SqlUtils.tableBuilder(db, "activitydef")
		.start().addConstrainedColumn("actdefid", ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).markGroup()
		.addTypedColumn("url_id",		ColumnType.TEXT)
		.addTypedColumn("ord", 			ColumnType.INTEGER)
		.addTypedColumn("lastused",		ColumnType.INTEGER)
		.addConstrainedColumn("name",			ColumnType.TEXT, ColumnConstraint.NOTNULL)
		.addConstrainedColumn("name_safe",		ColumnType.TEXT, ColumnConstraint.NOTNULL)
		.addConstrainedColumn("activitytype", 	ColumnType.INTEGER, ColumnConstraint.NOTNULL)
		.addTypedColumn("met",			ColumnType.REAL)
		.addConstrainedColumn("difficulty",	ColumnType.INTEGER, ColumnConstraint.NOTNULL)
		.addTypedColumn("search", 		ColumnType.TEXT)
		.addTypedColumn("musc_prim",		ColumnType.TEXT)
		.addTypedColumn("musc_sec",		ColumnType.TEXT)
		.addTypedColumn("musc_prim_keys",ColumnType.TEXT)
		.addTypedColumn("musc_sec_keys",	ColumnType.TEXT)
		.addTypedColumn("usesweights",	ColumnType.INTEGER)
		.addTypedColumn("gps",			ColumnType.INTEGER)
		.addTypedColumn("def_reps",		ColumnType.BLOB)
		.addTypedColumn("def_duration",	ColumnType.INTEGER)
		.addTypedColumn("video",			ColumnType.TEXT)
		.addTypedColumn("still",			ColumnType.TEXT)
		.addTypedColumn("thumbnail",		ColumnType.TEXT)
		.addTypedColumn("pro",			ColumnType.INTEGER)
		.addTypedColumn("readonly",		ColumnType.INTEGER)		
		.addTypedColumn("hasdistance",	ColumnType.INTEGER)
		.addTypedColumn("club_id",		ColumnType.INTEGER)
		.addTypedColumn("is_class",		ColumnType.INTEGER)
		.addTypedColumn("modified",		ColumnType.INTEGER)
		.markGroup()
		.addTypedColumn("rest_period",			ColumnType.INTEGER)
		.addTypedColumn("rest_after_exercise",	ColumnType.INTEGER)
		.addTypedColumn("addable",				ColumnType.INTEGER)
		.markGroup()
		.addTypedColumn("youtube_id", ColumnType.TEXT)
		.addTypedColumn("equipment", ColumnType.TEXT)
		.addTypedColumn("equipment_keys", ColumnType.TEXT)
		.createTable();
	}
	
	// Stored distances and speeds are kept within the ranges the cardio pickers offer, in steps
	// of a tenth.
	public static final float DEFAULT_DISTANCE_MIN	= 0.1f;
	public static final float DEFAULT_DISTANCE_MAX	= 120f;
	public static final float DEFAULT_SPEED_MIN		= 0.1f;
	public static final float DEFAULT_SPEED_MAX		= 80f;

	public static int	maxWeight 			= 127;
	/**
	 * Reps for three sets; ActivityInfo.getReps returns the first entry, 12, when an activity has
	 * no recorded reps.
	 */
	public static int[]   defaultReps 			= new int[] { 12, 10, 8 };
	public static float[] defaultWeights 		= new float[] { 0, 0, 0 };
	/**
	 * ActivityInfo.getWeight falls back to this weight whenever it finds no recorded or default
	 * weight, or the one it finds is 0.
	 */
	public static float defaultWeightValue = 10f;
	
	public static float speedMultiplier 	= 2.0f;
	public static float kcalThreshold 		= 80.f;
	public static float timeLimit 			= 2*60.f;
	public static float distanceLimit 		= 800.f;
	public static float rampRatio 			= 0.5f;
	public static float rampRatioB 		= 0.5f;
	public static float rampRatioC 		= 0.5f;
	public static float durationLimit 		= 60.f;
	public static float progressRatio 		= 0.5f;
	public static float restRatio 			= 0.5f;
	public static float stepSize 			= 5f;
	
	/**
	 * A missing id, name or url_id makes getLong or get throw JSONException, so no row is produced
	 * without them. Every other key falls back to an opt default, and optString gives an empty
	 * string for an absent key. The rest defaults of 45 and 30 match the fallbacks in
	 * ActivityInfo's rest getters, and def_duration falls back to 30*60 = 1800.
	 */
	public static void putFromJson(JSONObject json, ContentValues values) throws JSONException {
		values.put("actdefid",		json.getLong("id"));
		String name = (String)json.get("name");
		values.put("name",			name);
		// name_safe is always derived from name here, so the two columns change together whenever
		// a definition is rewritten.
		values.put("name_safe",		VelratoDbHelper.sanitizeSearchText(name));
		values.put("url_id",		(String)json.get("url_id"));
		values.put("activitytype", 	json.optLong("type", 0));
		values.put("is_class", 		json.optInt("is_class", 0));
		values.put("pro", 			json.optInt("pro", 0));
		values.put("difficulty", 	json.optLong("difficulty", 0));
		values.put("search", 		json.optString("searchfield"));
		values.put("musc_prim", 	json.optString("primary_muscle_groups"));
		values.put("musc_sec", 		json.optString("secondary_muscle_groups"));
		// JSONArray.join writes each element in its JSON form, so numeric keys [3, 5] become "3,5"
		// while string elements keep their double quotes.
		values.put("musc_prim_keys", JsonUtils.optJSONArray(json, "primary_muscle_groups_keys").join(","));
		values.put("musc_sec_keys", JsonUtils.optJSONArray(json, "secondary_muscle_groups_keys").join(","));
		values.put("video", 		json.optString("video"));
		values.put("still", 		json.optString("img"));
		values.put("thumbnail", 	json.optString("thumb"));
		values.put("ord", 			json.optLong("order", 0));
		values.put("usesweights", 	json.optInt("uses_weights", 0));
		values.put("gps", 			json.optInt("gps_trackable", 0));
		values.put("readonly", 		json.optInt("read_only", 0));
		values.put("hasdistance", 	json.optInt("has_distance", 0));
		values.put("def_duration", 	json.optLong("duration", 30*60));
		// The reps array is packed into the def_reps blob, which ActivityInfo.fromCursorBasic
		// reads back into defaultReps through ArrayByteConverter.bytesToInts.
		values.put("def_reps", 		ArrayByteConverter.jsonIntsToBytes(JsonUtils.optJSONArray(json, "reps")));	
		values.put("met", 			json.optDouble("met", 0.0));
		values.put("club_id",		json.optLong("club_id", 0));
		values.put("addable", 		json.optInt("addable", 1));
		values.put("youtube_id", 	json.optString("youtube_id"));
		values.put("rest_after_exercise", 	json.optInt("rest_after_exercise", 45));
		values.put("rest_period", 	json.optInt("rest_period", 30));
		// Equipment names are stored plain, as "Barbell, Bench", the form the equipment filter
		// splits and shows.
		values.put("equipment", JsonUtils.optJSONArray(json, "equipment").join(", ").replace("\"", ""));
		values.put("equipment_keys", JsonUtils.optJSONArray(json, "equipment_keys").join(","));
	}
	
	/**
	 * Fills the same columns from a JsonTreeBuilder tree. Unlike putFromJson, it reads type, pro,
	 * difficulty, order and the flag fields without a default, and it gets list values through
	 * getValue as raw Lists. It also takes equipment as one ready string rather than a list, and
	 * it packs reps with longListToBytes.
	 */
	public static void putFromBundle(JsonTreeBuilder json, ContentValues values) {
		values.put("actdefid",		json.getLong("id"));
		values.put("url_id",		json.getString("url_id"));
		String name = json.getString("name");
		values.put("name",			name);
		values.put("name_safe",		VelratoDbHelper.sanitizeSearchText(name));
		values.put("activitytype", 	json.getLong("type"));
		values.put("is_class", 		json.getLong("is_class", 0L));
		values.put("pro", 			json.getLong("pro"));
		values.put("difficulty", 	json.getLong("difficulty"));
		values.put("search", 		json.getString("searchfield"));
		values.put("musc_prim", 	json.getString("primary_muscle_groups"));
		values.put("musc_sec", 		json.getString("secondary_muscle_groups"));
		// If getValue yields null, joinList returns null and the column is stored as NULL rather
		// than as an empty string.
		values.put("musc_prim_keys", joinList((List) json.getValue("primary_muscle_groups_keys")));
		values.put("musc_sec_keys", joinList((List) json.getValue("secondary_muscle_groups_keys")));
		values.put("video", 		json.getString("video"));
		values.put("still", 		json.getString("img"));
		values.put("thumbnail", 	json.getString("thumb"));
		values.put("ord", 			json.getLong("order"));
		values.put("usesweights", 	json.getLong("uses_weights"));
		values.put("gps", 			json.getLong("gps_trackable"));
		values.put("readonly", 		json.getLong("read_only"));
		values.put("hasdistance", 	json.getLong("has_distance"));
		values.put("def_duration", 	json.getLong("duration", 30*60L));
		values.put("def_reps", 		ArrayByteConverter.longListToBytes((List) json.getValue("reps")));	
		values.put("met", 			json.getDouble("met", 0.0));
		values.put("club_id",		json.getLong("club_id", 0L));
		values.put("addable", 		json.getLong("addable", 1L));
		values.put("youtube_id", 	json.getString("youtube_id"));
		values.put("rest_after_exercise", 	json.getLong("rest_after_exercise", 45L));
		values.put("rest_period", 	json.getLong("rest_period", 30L));
		values.put("equipment", json.getString("equipment"));
		values.put("equipment_keys", joinList((List) json.getValue("equipment_keys")));

	}
	
	/**
	 * Joins each element's toString with commas and no quoting, so [3, 5] gives "3,5". An empty
	 * list gives "" and a null list gives null.
	 */
	private static String joinList(List list) {
		// joined is non-null only when list is, which keeps the length check inside the loop from
		// seeing null.
		String joined = list == null ? null : ""; 
		if (list != null) {
			for (Object o : list) {
				if (joined.length() > 0) {
					joined += ","; 
				}
				joined += o.toString();
			}
		}
		return joined;
	}
}
