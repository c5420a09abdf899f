/*
 * Opens the profile of a comment's author when the avatar is tapped, passing the author's user id
 * in a bundle to showFragment.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.db.Comment;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.UserProfile;

class CommentAvatarClickListener implements View.OnClickListener {

    final CommentViewHolder holder;
    final Comment comment;
    final Context context;

    CommentAvatarClickListener(CommentViewHolder holder, Comment comment, Context context) {
        this.holder = holder;
        this.comment = comment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The context must be a MainActivity, because it is cast to one to show the UserProfile
        // fragment with this bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", comment.userId);

        ((MainActivity) context).showFragment(UserProfile.class, bundle, true, false);
    }
}
