/*
 * Background thread that marks each activity instance id in a set as done or not done in the
 * database, away from the thread that starts it.
 */
package velrato.android.virtuagym.ui;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;

import java.util.Iterator;
import java.util.Set;

class ActivityUpdateThread extends Thread
{
    final ActivityList list;
    final boolean flag;
    final int count;
    final Set dates;

    ActivityUpdateThread(ActivityList activitylist, Set set, boolean flag1, int i)
    {
        super();
        list = activitylist;
        dates = set;
        flag = flag1;
        count = i;
    }

    @Override
    public void run()
    {
        // The loop body sits in the update clause. Each Long id is unboxed and passed with the
        // flag, the settings weight (read again for each id) and the count.
        for (Iterator iterator = dates.iterator(); iterator.hasNext(); Virtuagym.database.markActivityInstanceDone(((Long)iterator.next()).longValue(), flag, VelratoAppBase.settings.getWeight(), count));
    }
}
