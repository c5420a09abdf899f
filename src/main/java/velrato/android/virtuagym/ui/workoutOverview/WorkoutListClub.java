/*
 * Workout list variant for club workouts, loaded through ClubWorkoutsLoaderCallbacks under its own
 * loader id.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.os.Bundle;

public class WorkoutListClub extends WorkoutList {

	public static WorkoutListClub newInstance(long date) {
		Bundle bundle = new Bundle();
		bundle.putLong("extra_selected_date", date);
		WorkoutListClub fragment = new WorkoutListClub();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLoaderId() {
		// Differs from the ids of the platform (2) and own (3) lists.
		return 1;
	}

	@Override
	protected WorkoutListLoaderCallbacks createLoaderCallbacks() {
		return new ClubWorkoutsLoaderCallbacks(this);
	}
}
