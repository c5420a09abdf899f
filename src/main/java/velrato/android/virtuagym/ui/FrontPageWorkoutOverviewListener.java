/*
 * Opens WorkoutOverview for today on click, with activitycaldate set to the start of the current
 * day in milliseconds. This is the same as the activity-list shortcut, minus the
 * switch_to_activity_browser flag.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;
import fenterix.android.common.util2.DateFormatUtils;

class FrontPageWorkoutOverviewListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageWorkoutOverviewListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));
        this.holder.host.showFragment(WorkoutOverview.class, arguments, true, false);
    }
}
