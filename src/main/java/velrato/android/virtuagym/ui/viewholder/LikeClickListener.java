package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

import velrato.android.virtuagym.db.UserInfo;

/**
 * On click, sends a like for the holder's profile, but only while the given user's userLiked flag
 * is false; when it is true, a click does nothing.
 */
class LikeClickListener implements View.OnClickListener {

    final ProfileInfoViewHolder holder;
    final UserInfo user;

    LikeClickListener(ProfileInfoViewHolder holder, UserInfo user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (!user.userLiked) {
            LikeTask likeTask = new LikeTask(holder);
            likeTask.execute();
        }
    }
}
