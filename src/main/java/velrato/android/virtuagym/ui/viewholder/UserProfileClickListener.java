/*
 * Opens the profile of the user who posted a social update by passing update.userId under
 * "user_id" to MainActivity.showFragment. The hosting activity must be a MainActivity.
 */
package velrato.android.virtuagym.ui.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.db.SocialUpdate;
import velrato.android.virtuagym.ui.MainActivity;
import velrato.android.virtuagym.ui.UserProfile;

class UserProfileClickListener implements View.OnClickListener {
    private final SocialUpdateViewHolder holder;
    private final SocialUpdate update;
    private final Activity activity;

    UserProfileClickListener(SocialUpdateViewHolder holder, SocialUpdate update, Activity activity) {
        this.holder = holder;
        this.update = update;
        this.activity = activity;
    }

    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("user_id", update.userId);
        ((MainActivity) activity).showFragment(UserProfile.class, args, true, false);
    }
}
