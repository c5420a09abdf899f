/*
 * Each click starts a new FollowTask for the holder, so each click sends one follow or unfollow
 * request.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

    final ProfileInfoViewHolder holder;

    FollowClickListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FollowTask followTask = new FollowTask(holder);
        followTask.execute();
    }
}
