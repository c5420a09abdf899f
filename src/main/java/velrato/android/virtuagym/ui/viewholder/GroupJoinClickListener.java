/*
 * Joins the group shown in a GroupInfoViewHolder. The join button is disabled first, then a
 * GroupJoinTask for that group id runs with a GroupJoinCallback, which hides the button once the
 * join succeeds.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.view.View;

import velrato.android.virtuagym.callbacks.GroupJoinTask;

class GroupJoinClickListener implements View.OnClickListener {

    final GroupInfoViewHolder holder;
    final Activity activity;

    GroupJoinClickListener(GroupInfoViewHolder holder, Activity activity) {

        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // only allow to join it once
        holder.joinButton.setEnabled(false);

        GroupJoinTask joinTask = new GroupJoinTask(holder.groupInfo.groupId, true);
        joinTask.setListener(new GroupJoinCallback(this));
        joinTask.execute();
    }
}
