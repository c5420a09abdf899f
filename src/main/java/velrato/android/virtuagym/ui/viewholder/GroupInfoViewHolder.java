/*
 * Shows one group's description, member count, join button and a row of member pictures in a
 * RecyclerView item. The constructor fills the annotated view fields through ButterKnife.inject,
 * so they are usable as soon as the holder exists. bind then fills them from a GroupInfo and
 * stores the group and activity in fields. It hands this holder to the join click listener, the
 * member load task and the members click listener, which reach the data through it.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.List;

public class GroupInfoViewHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.group_description)
    public TextView descr;

    @InjectView(R.id.members_amount)
    public TextView membersAmount;

    @InjectView(R.id.join_group)
    public Button joinButton;

    @InjectView(R.id.user_profileimg1)
    public ImageView member1;
    @InjectView(R.id.user_profileimg2)
    public ImageView member2;
    @InjectView(R.id.user_profileimg3)
    public ImageView member3;
    @InjectView(R.id.user_profileimg4)
    public ImageView member4;
    @InjectView(R.id.user_profileimg5)
    public ImageView member5;

    @InjectView(R.id.member_images)
    public RelativeLayout memberImages;

    /**
     * Set by bind and read through the holder by the listeners and the load task it creates; null
     * until bind has run.
     */
    Activity activity;
    GroupInfo groupInfo;
    List<UserInfo> members;

    public GroupInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bind(GroupInfo groupInfo, Activity activity) {

        this.groupInfo = groupInfo;
        this.activity = activity;

        descr.setText(groupInfo.descr);
        membersAmount.setText(activity.getResources().getString(R.string.social_group_members_amount, groupInfo.nrMembers));

        // A joinable value of 0 shows the ask-for-invite label; any other value shows the plain
        // join label.
        if (this.groupInfo.joinable == 0) {
            this.joinButton.setText(R.string.social_group_ask_invite);
        } else {
            this.joinButton.setText(R.string.social_group_join);
        }

        // Joined groups hide the button; otherwise a new listener is attached on each bind so it
        // refers to the current group.
        if (this.groupInfo.joined) {
            this.joinButton.setVisibility(View.GONE);
        } else {
            this.joinButton.setVisibility(View.VISIBLE);
            this.joinButton.setOnClickListener(new GroupJoinClickListener(this, activity));
        }

        // The picture row appears only with at least five members: nrMembers 5 starts the load
        // task, while 4 hides the row and starts nothing.
        if (this.groupInfo.nrMembers >= 5) {
            this.memberImages.setVisibility(View.VISIBLE);
            GroupMembersLoadTask loadMembers = new GroupMembersLoadTask(this);
            loadMembers.execute();
        } else {
            this.memberImages.setVisibility(View.GONE);
        }

        // One listener instance serves both the picture row and the count text, and it is attached
        // even when the row is hidden.
        GroupMembersClickListener listener = new GroupMembersClickListener(this, activity);
        this.memberImages.setOnClickListener(listener);
        this.membersAmount.setOnClickListener(listener);
    }

}
