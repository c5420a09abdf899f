/*
 * Workout list variant for platform workouts. The date is passed through arguments, and loading
 * runs through PlatformWorkoutsLoaderCallbacks under loader id 2.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.os.Bundle;

public class WorkoutListPlatform extends WorkoutList {

	public static WorkoutListPlatform newInstance(long date) {
		Bundle bundle = new Bundle();
		bundle.putLong("extra_selected_date", date);
		WorkoutListPlatform fragment = new WorkoutListPlatform();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLoaderId() {
		return 2;
	}

	@Override
	protected WorkoutListLoaderCallbacks createLoaderCallbacks() {
		return new PlatformWorkoutsLoaderCallbacks(this);
	}

}
