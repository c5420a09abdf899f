/*
 * Holds the views of one group row and fills them from a GroupInfo in bind. Clicks go to an
 * optional GroupClickListener together with the row's position.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    GroupClickListener listener;

    ImageView avatar;
    TextView title;
    ImageView joinedSign;
    ImageView touchView;

    public GroupViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.group_avatar);
        title = (TextView) itemView.findViewById(R.id.group_title);
        joinedSign = (ImageView) itemView.findViewById(R.id.joined_sign);
        touchView = (ImageView) itemView.findViewById(R.id.touch_view);

        // Layouts that contain a touch_view take clicks only there, and the others make the whole
        // row clickable; in both cases the listener receives itemView, not the view that was
        // tapped.
        if (touchView != null) {
            touchView.setOnClickListener(this);
        } else {
            itemView.setOnClickListener(this);
        }
    }

    public void setListener(GroupClickListener listener) {
        this.listener = listener;
    }

    public void bind(GroupInfo group, Context context) {
        Virtuagym.loadThumbnail(context, avatar, "stream/imagexl", group.avatar);

        title.setText(group.name);

        // Transition names need API 21 or higher; the group id makes each name unique, for example
        // GroupImage42, so a shared-element transition can match this avatar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            avatar.setTransitionName("GroupImage" + group.groupId);
        }

        // Layouts without a joined_sign skip this step; otherwise the sign is visible only for
        // groups the user has joined.
        if (joinedSign != null) {
            if (group.joined) {
                joinedSign.setVisibility(View.VISIBLE);
            } else {
                joinedSign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(itemView, getPosition());
        }
    }
}
