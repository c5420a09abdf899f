/*
 * Reads one workout set row from a cursor and derives statistics for the graph. bindCursor turns
 * the timestamp into a day number and a short month name, and unpacks the reps and weights blobs
 * into arrays. It then fills the public totals and maxima. getValue and getDisplayText pick one of
 * those by category index 0 to 4.
 */
package velrato.android.virtuagym.ui.workoutPlayer.statistics;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import velrato.android.virtuagym.db.CursorUtils;
import fenterix.android.common.util2.ByteConverter;

class WorkoutSetStatistics extends SetStatistics {
	private String day;
	private String monthName;

	private int[] reps;
	private float[] weights;

	public int totalReps;
	public float totalWeight;
	public int maxReps;
	public float maxWeight;

	public float estimatedOneRepMax;

	public WorkoutSetStatistics(Cursor c) {
		bindCursor(c);
	}

	@Override
	public void bindCursor(Cursor cursor) {
		long timestamp = CursorUtils.getLong(cursor, "timestamp");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		monthName = new SimpleDateFormat("MMM", Locale.getDefault()).format(cal.getTime());

		reps = ByteConverter.bytesToInts(cursor.getBlob(cursor.getColumnIndex("reps")));
		weights = ByteConverter.bytesToFloats(cursor.getBlob(cursor.getColumnIndex("weights")));

		// Order matters here: the one-rep-max estimate reads maxWeight and maxReps, so both must
		// be set before it.
		totalReps = computeTotalReps();
		totalWeight = computeTotalWeight();
		maxReps = computeMaxReps();
		maxWeight = computeMaxWeight();
		estimatedOneRepMax = computeEstimatedOneRepMax();
	}

	@Override
	public String getDay() {
		return day;
	}

	@Override
	public String getMonth() {
		return monthName;
	}

	@Override
	public int getValue(int category) {
		// Categories 0 to 4 are total reps, total weight, max reps, max weight and estimated
		// one-rep max. Any other category gives 0.
		switch (category) {
			case 0:
				return totalReps;
			case 1:
				return Math.round(totalWeight);
			case 2:
				return maxReps;
			case 3:
				return Math.round(maxWeight);
			case 4:
				return Math.round(estimatedOneRepMax);
			default:
				return 0;
		}
	}

	@Override
	public String getDisplayText(int category) {
		switch (category) {
			case 0:
				return String.valueOf(totalReps);
			case 1:
				return formatValue(String.format("%.1f", totalWeight));
			case 2:
				return String.valueOf(maxReps);
			case 3:
				return formatValue(String.format("%.1f", maxWeight));
			case 4:
				return formatValue(String.format("%.1f", estimatedOneRepMax));
			default:
				return "";
		}
	}

	/**
	 * Set helpers
	 */
	private int computeTotalReps() {
		int totalReps = 0;
		for (int i = 0; i < reps.length; ++i) {
			totalReps += reps[i];
		}
		return totalReps;
	}

	private float computeTotalWeight() {
		float totalWeight = 0;
		// A null weights array counts as zero. The reps array must have at least as many entries
		// as weights.
		for (int i = 0; weights != null && i < weights.length; ++i) {
			// For example, reps {10, 8} with weights {50, 60} give 500 + 480 = 980.
			totalWeight += reps[i] * weights[i];
		}
		return totalWeight;
	}

	private int computeMaxReps() {
		int maxReps = 0;
		for (int i = 0; i < reps.length; ++i) {
			maxReps = reps[i] > maxReps ? reps[i] : maxReps;
		}
		return maxReps;
	}

	private float computeMaxWeight() {
		float maxWeight = 0;
		for (int i = 0; weights != null && i < weights.length; ++i) {
			// Starting from 0 means an empty or all-negative weights array yields 0.
			maxWeight = weights[i] > maxWeight ? weights[i] : maxWeight;
		}
		return maxWeight;
	}

	private float computeEstimatedOneRepMax() {
		// For example, maxWeight 100 with maxReps 10 gives 100 × (1 + 10/30) ≈ 133.3. The two
		// maxima may come from different entries.
		final float estimatedOneRepMax = maxWeight * (1 + (maxReps / 30.00f));
		return estimatedOneRepMax;
	}
}
