/*
 * Handles pull-to-refresh on the group grid by wiping the cached joined groups and loading them
 * again.
 */
package velrato.android.virtuagym.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.Virtuagym;

class GroupGridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GroupGridFragment fragment;

    GroupGridRefreshListener(GroupGridFragment groupGridFragment) {
        this.fragment = groupGridFragment;
    }

    @Override
    public void onRefresh() {
        // Order matters here: the fitgroup sync stamp and the stored type 1 groups are cleared
        // before the reload begins.
        VelratoAppBase.instance.setLastSync("fitgroup", 0L);
        Virtuagym.database.deleteGroupsByType(1);
        this.fragment.loadJoinedGroups();
    }
}
