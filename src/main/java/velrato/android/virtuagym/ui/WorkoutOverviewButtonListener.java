/*
 * Opens the WorkoutOverview screen for the day the list pager shows now, passing its time in
 * milliseconds under activitycaldate, as the calendar button does.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.ui.workoutOverview.WorkoutOverview;

class WorkoutOverviewButtonListener implements android.view.View.OnClickListener
{
    final ActivityList list;

    WorkoutOverviewButtonListener(ActivityList activitylist)
    {
        super();
        list = activitylist;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("activitycaldate", ((ActivityDate)list.adapter.getCurrentItem()).time.toMillis(true));
        list.host.showFragment(WorkoutOverview.class, bundle, true, false);
    }
}
