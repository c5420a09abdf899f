/*
 * On click, opens a UserListDialog with the members of the holder's group, shown through the
 * activity's fragment manager.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;
import velrato.android.virtuagym.ui.UserListDialog;

class GroupMembersClickListener implements View.OnClickListener {

    final GroupInfoViewHolder holder;
    final Activity activity;

    GroupMembersClickListener(GroupInfoViewHolder holder, Activity activity) {

        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = activity.getFragmentManager();
        UserListDialog ul = new UserListDialog();

        // Up to 200 members are requested here, while the holder's preview loads five; the dialog
        // is given only this query path and a title.
        String query = VelratoAppBase.sessionStore.buildPath("/group/" + holder.groupInfo.groupId + "/members", new String[]{"max_results=200"});
        ul.setQuery(query);
        ul.setTitle(activity.getString(R.string.social_group_members));
        ul.show(fm, "");
    }
}
