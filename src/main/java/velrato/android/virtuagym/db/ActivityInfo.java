/*
 * Holds one activity: definition fields read from an activitydef row, the instance's recorded
 * sets, weights, duration, distance and kcal, and runtime state for a workout in progress.
 * fromCursorBasic reads the definition columns and fromCursorFull adds the instance columns on top
 * of them. putValues writes instance values back, and toRequestParams turns a cursor row into
 * request JSON. updateSet and removeSet edit reps and weights in step. reset must run before the
 * runtime methods, and isWarningMoment then walks nextWarning down a fixed table of moments, where
 * type 0 is timed and type 1 is rep-based.
 */
package velrato.android.virtuagym.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.virtuagym.ArrayByteConverter;
import velrato.android.virtuagym.Virtuagym;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import fenterix.android.common.util.JsonUtils;
import fenterix.android.common.util2.DebugLog;
import fenterix.android.common.util2.SqlUtils;

public class ActivityInfo {
	
	public long instanceId;
	public long activityInstanceId;
	public String actdefId;

	public long timestamp;
	public int[] defaultReps;
	
	public int duration;
	public int currentDuration;	// time remaining
	
	public int[] reps;
	public float[] weights;
	public float distance;
	public float speed;
	public float kcal;

	public String coachNote;
	public long steps;
	
	public long defaultDuration;
	public float[] defaultWeights;
	public String name;
	public int type;
	public float met;
	public int restAfterExercise;
	public int restPeriod;
	/**
	 * -1 means the instance sets no rest of its own, and the rest getters then fall back to the
	 * definition value.
	 */
	public int instRestAfterExercise;
	public int instRestPeriod;
	
	public boolean done;
	public boolean usesWeights;
	public boolean hasDistance;
	public boolean readOnly;
	public boolean pro;
	
	public long elapsed;
	public float ratio;
	public float factor;
	
	public String still;
	public String thumbnail;
	public String videoUrl;
	public String youtubeId;
	public ArrayList<String> instructions = new ArrayList<String>();

	public int order;
	
	private int setIndex;		// runtime
	private int repsRemaining;	// runtime
	public int[] restTimes;
	
	/**
	 * Both tables must stay in descending order, since findNextWarning returns the first entry
	 * below the current count.
	 */
	private static final int REP_WARNING_MOMENTS[] = { 40, 30, 20, 15, 10 }; 
	private static final int TIME_WARNING_MOMENTS[] = { 120, 90, 60, 45, 30, 10 }; 
	
	/**
	 * Holds the count at which isWarningMoment next returns true, or -1 when no warning is left.
	 */
	private long nextWarning;	// runtime

	private ActivityInfo() {
		
	}
	
	private static StringBuilder sharedBuilder = new StringBuilder();
	/**
	 * US symbols keep the decimal separator a dot whatever the device locale. "#.#" gives at most
	 * one decimal and drops a trailing zero, so 12.34 becomes "12.3" and 5.0 becomes "5".
	 */
	private static final DecimalFormat ONE_DECIMAL = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * The cursor row needs instance columns such as actinstid, planid, reps and weights as well as
	 * actdefid. The class-level lock keeps concurrent callers from using the shared ONE_DECIMAL at
	 * once, since DecimalFormat is not thread-safe. timestamp and modified are integer-divided by
	 * 1000, so 1234567 is sent as 1234.
	 */
	public synchronized static String toRequestParams(Cursor cursor) {
		return JsonUtils.newObject()
			.put(	"act_id"			, cursor.getLong(cursor.getColumnIndex("actdefid")))
			.put(	"act_inst_id"		, cursor.getLong(cursor.getColumnIndex("actinstid")))
			.putIfDifferent(0,"plan_id"			, cursor.getLong(cursor.getColumnIndex("planid")))
			.putIfDifferent(0, "plan_inst_id"	, cursor.getLong(cursor.getColumnIndex("planinstid")))
			.putIfDifferent(0, "order"			, cursor.getInt(cursor.getColumnIndex("ord")))
			.put(	"timestamp"			, cursor.getLong(cursor.getColumnIndex("timestamp")) / 1000L)
			.put(	"timestamp_edit"	, cursor.getLong(cursor.getColumnIndex("modified")) / 1000L)
			.put(	"done"				, cursor.getInt(cursor.getColumnIndex("done")))
			.putIfDifferent(0.0f, "kcal"			, cursor.getFloat(cursor.getColumnIndex("kcal")), ONE_DECIMAL)
			.putIfDifferent(0, "duration"		, cursor.getLong(cursor.getColumnIndex("duration")))
			.putIfDifferent(0.0f, "distance"		, cursor.getFloat(cursor.getColumnIndex("distance")), ONE_DECIMAL)
			.putIfDifferent(0.0f, "speed"		, cursor.getFloat(cursor.getColumnIndex("speed")), ONE_DECIMAL)
			.put("reps"				, ArrayByteConverter.bytesToInts(cursor.getBlob(cursor.getColumnIndex("reps"))))
			.put("weights"			, ArrayByteConverter.bytesToFloats(cursor.getBlob(cursor.getColumnIndex("weights"))))
			.build();
	}

	/**
	 * Multiplies hours by MET and by body mass, so met 8 for 1800 s at 75 kg gives 0.5 * 8 * 75 =
	 * 300. calculateEnergy below uses the same formula.
	 */
	public static float calculateCalories(float met, long duration, float kg) {
		return (duration*1.f / 3600.f) * met * kg;
	}

	public static float calculateEnergy(float met, long duration, float kg) {
		return (duration*1.f / 3600.f) * met * kg;
	}
	
	/**
	 * Allows 4 per rep, plus restTime between consecutive sets. Without reps it assumes 3 sets
	 * totalling 30 reps. For reps {12, 10, 8} and restTime 30 the result is 2*30 + 30*4 = 180.
	 */
	public static int estimateSetDuration(int restTime, int[] reps) {
		int count;
		int repTime = 0;
		if (reps == null) {
			count = 3;
			repTime = 30;
		} else {
			count = reps.length;
			for (int r : reps) {
				repTime = repTime + r;
			}
		}
		return (count-1)*restTime + repTime*4;
	}

	/**
	 * Expects min <= max; clampFloat(150, 0.1f, 120) gives 120.
	 */
	public static long clampLong(long x, long min, long max) { return Math.min(Math.max(x, min), max); }
	public static float clampFloat(float x, float min, float max) { return Math.min(Math.max(x, min), max); }	

	
	/**
	 * Only slots holding 0 are filled. A slot takes the matching default when that default is
	 * non-zero and i is below defaultWeights.length - 1, and newWeight otherwise. Weights {0, 0,
	 * 0}, defaults {20, 15, 0} and newWeight 10 give {20, 15, 10}.
	 */
	private void fillWeights(float newWeight) {
		for (int i=0; i<weights.length; i++) {
			if (weights[i] == 0) {
				if (defaultWeights != null && i < (defaultWeights.length - 1) && defaultWeights[i] != 0) {
					weights[i] = defaultWeights[i];
				} else {
					weights[i] = newWeight;	
				}
			}
		}
	}
	
	/**
	 * reps must be non-null. weights grows with reps only when it already exists and the activity
	 * uses weights. The new set then gets weight, and fillWeights fills any earlier set still at
	 * 0.
	 */
	private void appendSet(int reps, float weight) {
		int[] t = new int[this.reps.length+1]; 
		System.arraycopy(this.reps, 0, t, 0, this.reps.length);
		this.reps = t;
		this.reps[this.reps.length-1] = reps;
		
		// update weights
		
		if (this.weights != null && this.usesWeights) {
			float[] u = new float[this.weights.length+1];
			System.arraycopy(this.weights, 0, u, 0, this.weights.length);
			this.weights = u;
			this.weights[this.weights.length-1] = weight;
			fillWeights(weight);
		}
	}
	
	/**
	 * index must lie in 0..reps.length-1, since the copy fills exactly reps.length-1 slots.
	 */
	public void removeSet(int index) {
		int[] t = new int[this.reps.length-1];
		int off = 0;
		for (int i=0; i<this.reps.length; i++) {
			if (i != index) {
				t[off++] = this.reps[i];
			}
		}
		this.reps = t;
		
		// When the current set is removed, repsRemaining restarts from the set now at that
		// position, or from the last set if it was the last. For example, reps {12, 10, 8} with
		// setIndex 2 and set 2 removed leaves {12, 10} and repsRemaining 10.
		if (index == setIndex) {
			repsRemaining = this.reps[Math.min(setIndex, this.reps.length-1)];
		}
		
		// update weights
		
		if (!usesWeights) {
			this.weights = null;	
		}
		if (this.weights != null) {
			float[] u = new float[this.weights.length-1];
			off = 0;
			for (int i=0; i<this.weights.length; i++) {
				if (i != index) {
					u[off++] = this.weights[i];
				}
			}
			this.weights = u;
		}
	}
	
	/**
	 * Returns -1 when the activity uses no weights. setIndex -1 asks for the weight of a set about
	 * to be added: the next default past the recorded weights, else the last recorded weight, else
	 * the first default. Defaults {20, 15, 12} with weights {20, 15} give 12. A result of 0 is
	 * replaced by defaultWeightValue.
	 */
	public float getWeight(int setIndex) {
		float ret;
		if (!usesWeights) {
			ret = -1;
		} else {
			ret = ActivityDefinitionTable.defaultWeightValue;
			if (setIndex == -1) {
				if (defaultWeights != null) {
					if (this.weights != null) {
						if (defaultWeights.length > this.weights.length) {
							ret = defaultWeights[this.weights.length];
						} else if (this.weights.length > 0){
							ret = this.weights[this.weights.length-1];
						}
					} else if (defaultWeights.length > 0) {
						ret = defaultWeights[0];
					}
				}
			} else {
				if (this.weights != null && setIndex < this.weights.length && this.weights[setIndex] != 0) {
					ret = this.weights[setIndex];
				} else if (defaultWeights != null && setIndex < defaultWeights.length) {
					ret = defaultWeights[setIndex];
				} else if (this.weights != null && this.weights.length > 0) {
					// For an index past the end this is the last weight. For a recorded 0 it is
					// the set before, so weights {20, 0} with no defaults give 20 for set 1.
					ret = this.weights[Math.max(0, Math.min(this.weights.length, setIndex) - 1)];
				}
			}
			if (ret == 0) {
				ret = ActivityDefinitionTable.defaultWeightValue;
			}
		}
		return ret;
	}
	
	/**
	 * -1 returns the last recorded reps, or 12 from defaultReps when reps is null. Any other index
	 * reads reps directly, with no bounds check.
	 */
	public int getReps(int setIndex) {
		return (setIndex == -1) 
			? (this.reps != null) ? this.reps[this.reps.length-1] : ActivityDefinitionTable.defaultReps[0]
			: this.reps[setIndex];
	}
	
	/**
	 * An instance value wins unless it is -1; after that comes a non-negative definition value,
	 * and finally 45, the same default putFromJson uses.
	 */
	public int getRestAfterExercise() {
		return (instRestAfterExercise != -1) 
			? instRestAfterExercise 
			: (restAfterExercise >= 0) ? restAfterExercise : 45;
	}
	
	/**
	 * Uses the same precedence as getRestAfterExercise, ending at 30.
	 */
	public int getRestPeriod() {
		return (instRestPeriod != -1) 
			? instRestPeriod 
			: (restPeriod >= 0) ? restPeriod : 30;
	}
	
	/**
	 * Whitespace-only text counts as no video.
	 */
	public boolean hasVideo() {
		return this.videoUrl != null && this.videoUrl.trim().length() > 0;
	}
	
	public boolean hasYoutube() {
		return this.youtubeId != null && this.youtubeId.trim().length() > 0;
	}
	
	public boolean isTimed() {
		return this.type == 0;
	}
	
	/**
	 * A type other than 0 or 1 is neither timed nor rep-based, yet the reps branches of reset,
	 * isNearEnd and isAlmostDone still handle it.
	 */
	public boolean isRepBased() {
		return this.type == 1;
	}

	/**
	 * A timed activity runs until its time is up; its ticker counts the time down. Rep-based
	 * activities are counted by their video's loops instead.
	 */
	public boolean isRunning() {
		return isTimed() && currentDuration > 0;
	}

	/**
	 * Only non-zero numbers and non-null arrays are put, so an update built from these values
	 * leaves a column unchanged when the field is 0 or null rather than clearing it.
	 */
	public void putValues(ContentValues values) {
		if (duration != 0) {
			values.put("duration", duration);
		}
		if (distance != 0.0f) {
			values.put("distance", distance);
		}
		if (speed != 0.0f) {
			values.put("speed", speed);
		}
		if (kcal != 0.0f) {
			values.put("kcal", kcal);
		}
		if (reps != null) {
			values.put("reps", ArrayByteConverter.intsToBytes(reps));
		}
		if (weights != null) {
			values.put("weights", ArrayByteConverter.floatsToBytes(weights));
		}
		if (steps != 0) {
			values.put("steps", steps);
		}
	}

	/**
	 * selectedIndex -1 appends a new set. Otherwise the set is rewritten in place, and for
	 * weighted activities any later set that carried the edited set's weight follows it to the new
	 * value.
	 */
	public void updateSet(int selectedIndex, int reps, float weight) {
		if (selectedIndex == -1) {
			appendSet(reps, weight);
		} else {
			this.reps[selectedIndex] = reps;
			if (selectedIndex == setIndex) {	// refresh
				repsRemaining = this.reps[selectedIndex];
			}
			if (this.usesWeights) { // update weights
			
				if (this.weights == null) 
					this.weights = new float[this.reps.length];
				fillWeights(weight);
				// The comparison uses the edited set's old weight, which is why
				// weights[selectedIndex] is overwritten only after this loop. Weights {20, 20, 20,
				// 15} with set 1 changed to 25 become {20, 25, 25, 15}.
				for (int i=selectedIndex+1; i<this.weights.length; i++) {
					if (this.weights[i] == this.weights[selectedIndex]) {
						this.weights[i] = weight;
					}
				}
				this.weights[selectedIndex] = weight;
			}
		}
	}

	/**
	 * getColumnIndexOrThrow throws if def_reps is absent. Instance fields stay at 0 or null, so
	 * reps is null until fromCursorFull fills it.
	 */
	public static ActivityInfo fromCursorBasic(Cursor cursor) {
		ActivityInfo info = new ActivityInfo();
		info.actdefId = SqlUtils.getText(cursor, "actdefid");
		info.name = SqlUtils.getText(cursor, "name");
		info.defaultReps = ArrayByteConverter.bytesToInts(cursor.getBlob(cursor.getColumnIndexOrThrow("def_reps")));
		info.defaultDuration = SqlUtils.getInt(cursor, "def_duration");
		info.still = SqlUtils.getText(cursor, "still");
		info.videoUrl = nullIfBlank(SqlUtils.getText(cursor, "video"));
		info.youtubeId = nullIfBlank(SqlUtils.getText(cursor, "youtube_id"));
		info.thumbnail = SqlUtils.getText(cursor, "thumbnail");
		info.met = SqlUtils.getFloat(cursor, "met");
		info.type = SqlUtils.getInt(cursor, "activitytype");
		info.usesWeights = SqlUtils.getBoolean(cursor, "usesweights");
		info.hasDistance = SqlUtils.getBoolean(cursor, "hasdistance");
		info.readOnly = SqlUtils.getBoolean(cursor, "readonly");
		info.pro = SqlUtils.getBoolean(cursor, "pro");
		info.restPeriod = SqlUtils.getInt(cursor, "rest_period");
		info.restAfterExercise = SqlUtils.getInt(cursor, "rest_after_exercise");		
		return info;
	}
	
	private static String nullIfBlank(String s) {
		if (s != null && s.trim().length() == 0) {
			return null;
		}
		return s;
	}
	
	/**
	 * -1 is the default passed for the instance rest values, which is the value the rest getters
	 * treat as no override.
	 */
	public static ActivityInfo fromCursorFull(Cursor cursor) {
		ActivityInfo info = fromCursorBasic(cursor);
		info.instanceId = SqlUtils.getLong(cursor, "_id");
		info.activityInstanceId = SqlUtils.getLong(cursor, "actinstid");
		info.timestamp = SqlUtils.getLong(cursor, "timestamp");
		info.reps = ArrayByteConverter.bytesToInts(cursor.getBlob(cursor.getColumnIndexOrThrow("reps")));
		info.weights = ArrayByteConverter.bytesToFloats(cursor.getBlob(cursor.getColumnIndexOrThrow("weights")));
		info.duration = SqlUtils.getInt(cursor, "duration");
		info.distance = SqlUtils.getFloat(cursor, "distance");
		info.speed = SqlUtils.getFloat(cursor, "speed");
		info.kcal = SqlUtils.getFloat(cursor, "kcal");
		info.coachNote = SqlUtils.getText(cursor, "coach_note");
		info.steps = SqlUtils.getLong(cursor, "steps");
		info.instRestPeriod = SqlUtils.getIntOrDefault(cursor, "inst_rest_period", -1);
		info.instRestAfterExercise = SqlUtils.getIntOrDefault(cursor, "inst_rest_after_exercise", -1);
		info.done = SqlUtils.getBoolean(cursor, "done");
		info.order = SqlUtils.getInt(cursor, "ord");
		return info;
	}
	
	/**
	 * Seeds the runtime state. A timed activity with duration 100 starts with nextWarning 90. A
	 * rep-based one whose first set is 12 starts with repsRemaining 12 and nextWarning 10.
	 */
	public void reset() {
	    if (isTimed()) {
	        currentDuration = duration; // refresh from source
	        nextWarning = findNextWarning(currentDuration);
	    } else {
	        setIndex = 0;
	        repsRemaining = (this.reps != null) ? this.reps[0] : 0;

	        nextWarning = findNextWarning(repsRemaining);
	    }
	}
	
	/**
	 * The count is not clamped at zero, and isLastRep checks for exactly 0.
	 */
	public void decrementReps() {
		repsRemaining--;
	}
	
	public int getSetIndex() {
		return setIndex;
	}
	
	public int getRepsRemaining() {
		return repsRemaining;
	}
	
	public boolean isLastRep() {
		return isRepBased() && repsRemaining == 0;
	}
	
	/**
	 * For rep-based activities, moves to the next set, loads its reps and returns true. Past the
	 * last set it returns false and leaves setIndex one beyond the end. Timed activities return
	 * false and change nothing.
	 */
	public boolean nextSet() {
		boolean ret = false;
		if (isRepBased()) {
			setIndex++;
			if (setIndex < reps.length) {
				repsRemaining = reps[setIndex];
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Timed activities count as near the end at 10 or less remaining, and rep-based ones at 2 or
	 * fewer reps; isAlmostDone uses 5 for both.
	 */
	public boolean isNearEnd() {
		if (isTimed()) {
			return currentDuration <= 10;
		} else {
			return repsRemaining <= 2;
		}
	}
	
    public boolean isAlmostDone() {
    	if (isTimed()) {
    		return currentDuration <= 5;
    	} else {
    		return repsRemaining <= 5;
    	}
    }
	
	/**
	 * Matches only on equality, so it must be called at each count value. On a match nextWarning
	 * moves to the next lower moment, so each moment fires once.
	 */
	public boolean isWarningMoment() {
		int i = isTimed() ? currentDuration : repsRemaining;
		if (nextWarning == i) {
			nextWarning = findNextWarning(i);
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * For timed activities this plays currentDuration, the time actually remaining, since
     * isWarningMoment has already advanced nextWarning when it returned true.
     */
    public void announceProgress() {
    	if (isTimed()) {
        	Virtuagym.playTimerCountdown(currentDuration);
    	} else {
        	Virtuagym.playSetsRepsCountdown(repsRemaining);
    	}
    }

	/**
	 * Returns the first moment strictly below t, or -1 when there is none. For reps, t = 12 gives
	 * 10, while t = 10 scans the whole table, ends on 10, and returns -1 since 10 >= t.
	 */
	private int findNextWarning(long t) {
		
		int[] moments = isTimed() ? TIME_WARNING_MOMENTS : REP_WARNING_MOMENTS;
		
		// select next moment based on time/reps left 
		
		DebugLog.logDebug("ActivityInfo", "findNextWarningMoment: find next moment - current is " + t);
		
		int moment = -1;
		for (int i : moments) {
			moment = i;
			if (t > i) {
				break;
			}
		}

		DebugLog.logDebug("ActivityInfo", "findNextWarningMoment: next moment=" +moment);
		return moment >= t ? -1 : moment;
	}

	/**
	 * Appends to instructions without clearing, so each call adds the rows again; ordering by _id
	 * keeps them in stored order.
	 */
	public void loadInstructions(SQLiteDatabase db) {
		Cursor c = db.query("instructions", new String[] { "description" }, "actdefid=?", new String[] { actdefId }, null, null, "_id ASC");
		while (c.moveToNext())
			instructions.add(c.getString(c.getColumnIndexOrThrow("description")));
		c.close();
	}
}
