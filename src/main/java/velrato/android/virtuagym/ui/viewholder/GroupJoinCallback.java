/*
 * Runs after a group join succeeds: it hides the join button of the holder that started the join
 * and sends a local sync-completed broadcast through that listener's activity.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import velrato.android.virtuagym.callbacks.JoinListener;

class GroupJoinCallback implements JoinListener {

    final GroupJoinClickListener parent;

    GroupJoinCallback(GroupJoinClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onJoined() {
        // also hide the join button
        parent.holder.joinButton.setVisibility(View.GONE);

        // broadcast a completed sync
        LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(new Intent("velrato.android.sync.COMPLETED"));
    }
}
