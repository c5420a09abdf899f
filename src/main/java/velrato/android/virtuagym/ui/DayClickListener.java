/*
 * Opens the ActivityList screen for one calendar day cell, handing over the bundle that
 * CalendarPagerAdapter filled with that day's start time.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

class DayClickListener
    implements android.view.View.OnClickListener
{
    final CalendarPagerAdapter adapter;
    final Bundle bundle;

    DayClickListener(CalendarPagerAdapter calendarpageradapter, Bundle bundle1)
    {
        adapter = calendarpageradapter;
        bundle = bundle1;
    }

    @Override
    public void onClick(View view)
    {
        adapter.calendar.host.showFragment(ActivityList.class, bundle, true, false);
    }
}
