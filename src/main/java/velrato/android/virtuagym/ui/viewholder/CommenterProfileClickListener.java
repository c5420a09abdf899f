/*
 * Opens the profile screen of the user who wrote the comment shown on a social update card. The
 * commenter's id goes under "user_id" to MainActivity.showFragment.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.UserProfile;

class CommenterProfileClickListener implements View.OnClickListener {
    private final SocialUpdateViewHolder holder;
    private final SocialUpdate update;
    private final Activity activity;

    CommenterProfileClickListener(SocialUpdateViewHolder holder, SocialUpdate update, Activity activity) {
        this.holder = holder;
        this.update = update;
        this.activity = activity;
    }

    public void onClick(View view) {
        Bundle args = new Bundle();
        // This is commentUserId, not the author's userId. The hosting activity must be a
        // MainActivity, or the cast on the next line throws ClassCastException.
        args.putInt("user_id", update.commentUserId);
        ((MainActivity) activity).showFragment(UserProfile.class, args, true, false);
    }
}
