/*
 * Opens the ActivityBrowser screen for the day the list pager shows now, passing that day's time
 * in milliseconds under the key activitycaldate.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

class CalendarButtonListener
    implements android.view.View.OnClickListener
{
    final ActivityList list;

    CalendarButtonListener(ActivityList activitylist)
    {
        super();
        list = activitylist;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // toMillis(true) is also what the calendar day cells use when they store their times.
        bundle.putLong("activitycaldate", ((ActivityDate)list.adapter.getCurrentItem()).time.toMillis(true));
        list.host.showFragment(velrato.android.virtuagym.ui.ActivityBrowser.class, bundle, true, false);
    }
}
