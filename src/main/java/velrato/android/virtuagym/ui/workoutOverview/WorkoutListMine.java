/*
 * Workout list variant for the user's own workouts. newInstance stores the selected date as an
 * argument, and loading runs through MyWorkoutsLoaderCallbacks under loader id 3.
 */
package velrato.android.virtuagym.ui.workoutOverview;

import android.os.Bundle;

public class WorkoutListMine extends WorkoutList {

    public static WorkoutListMine newInstance(long date) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_selected_date", date);
        WorkoutListMine fragment = new WorkoutListMine();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLoaderId() {
        return 3;
    }

    @Override
    protected WorkoutListLoaderCallbacks createLoaderCallbacks() {
        return new MyWorkoutsLoaderCallbacks(this);
    }

}
