/*
 * After the user joins, refetches the group with a new FetchGroupTask for the same group id, which
 * redraws the group info and reloads page 1.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.callbacks.JoinListener;

class GroupRefreshListener implements JoinListener {
    final GroupFragment fragment;

    GroupRefreshListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public void onJoined() {
        (new FetchGroupTask(this.fragment, this.fragment.groupInfo.groupId)).execute(new Void[0]);
    }
}
