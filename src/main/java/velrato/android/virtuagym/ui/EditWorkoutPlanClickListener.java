/*
 * On click, asks the host to open ActivityBrowser with EditWorkout as its parent, passing the
 * current plan id under "plan_id" in the arguments bundle.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

class EditWorkoutPlanClickListener implements View.OnClickListener {
    final EditWorkout workout;

    EditWorkoutPlanClickListener(EditWorkout workout) {
        this.workout = workout;
    }

    @Override
    public void onClick(View v) {
        Bundle t = new Bundle();
        t.putLong("plan_id", workout.planId);
        workout.host.showFragmentWithParent(ActivityBrowser.class, EditWorkout.class, t, true, false);
    }
}
