/*
 * Holds the views of one comment row. bind fills in the author name, the avatar thumbnail with a
 * handler that opens the author's profile, a relative time and the comment text.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.Comment;
import velrato.android.virtuagym.pro.gymcandifitness.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    public TextView username;
    public ImageView avatar;
    public TextView time;
    public TextView comment;

    public CommentViewHolder(View view, int viewType) {
        super(view);

        username = (TextView) view.findViewById(R.id.username);
        avatar = (ImageView) view.findViewById(R.id.user_profileimg);
        time = (TextView) view.findViewById(R.id.time);
        comment = (TextView) view.findViewById(R.id.comment);
    }

    public void bind(final Comment comment, Context context) {
        username.setText(comment.userDisplayname);

        Virtuagym.loadThumbnail(context, avatar, "activitystream/icon_xl", comment.userAvatar);
        // A new listener is set on every bind, so a recycled row opens the profile of the comment
        // it now shows.
        avatar.setOnClickListener(new CommentAvatarClickListener(this, comment, context));

        // timestamp is in seconds and is cast to long before it is multiplied by 1000, so large
        // values cannot overflow int; with minimum resolution 0 and FORMAT_ABBREV_ALL, a comment
        // from 90 seconds ago shows as about one minute ago in abbreviated form.
        final long now = System.currentTimeMillis();
        CharSequence dateRelative =
                DateUtils.getRelativeTimeSpanString(((long) comment.timestamp) * 1000, now, 0, DateUtils.FORMAT_ABBREV_ALL);

        time.setText(dateRelative);
        this.comment.setText(comment.comment);
    }
}
