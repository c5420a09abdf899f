/*
 * View holder for one user row in a list. bind shows the display name, the online marker and the
 * avatar, then registers the holder as the row's click listener. That listener forwards each tap,
 * with the adapter position, to an optional OnItemClickListener.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView usernameText;
    public ImageView avatarImage;
    public View onlineCircle;

    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public UserViewHolder(View itemView) {
        super(itemView);

        usernameText = (TextView) itemView.findViewById(R.id.username);
        avatarImage = (ImageView) itemView.findViewById(R.id.user_profileimg);
        onlineCircle = itemView.findViewById(R.id.online_circle);
    }

    public void bind(UserInfo user, Context context) {
        this.usernameText.setText(user.userDisplayName);

        // Visibility is set in both branches so that a recycled row does not keep an earlier
        // user's online marker.
        if (user.isOnline) onlineCircle.setVisibility(View.VISIBLE);
        else onlineCircle.setVisibility(View.GONE);

        Virtuagym.loadThumbnail(context, this.avatarImage, "activitystream/icon_xl", user.userAvatar);

        // The listener is set in bind and not in the constructor, so a row becomes clickable only
        // after its first bind.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(itemView, getPosition());
        }
    }
}
