/*
 * Adapts the row check callback to EditWorkout.onItemCheckedChanged, reordering the arguments so
 * that the checked flag comes before the activity id.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class EditWorkoutRowCheckedListener implements OnActivityCheckedListener {
    final EditWorkout workout;

    EditWorkoutRowCheckedListener(EditWorkout workout) {
        this.workout = workout;
    }

    @Override
    public void onActivityChecked(CompoundButton buttonView, long activityId, boolean isChecked) {
        workout.onItemCheckedChanged(buttonView, isChecked, activityId);
    }
}
