/*
 * Receives a date picked in a date picker and runs an EditInstancesTask on the list that moves the
 * held set of selected instance ids to that time.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.ui.widgets.DateSetListener;

import java.util.Set;

class ActivityAddListener implements DateSetListener
{
    final Set selectedIds;
    final ActivityList list;

    ActivityAddListener(ActivityList activitylist, Set set)
    {
        super();
        list = activitylist;
        selectedIds = set;
    }

    @Override
    public void onDateSet(long l)
    {
        (new EditInstancesTask(list)).moveTo(l).execute(new Set[] {
            selectedIds
        });
    }
}
