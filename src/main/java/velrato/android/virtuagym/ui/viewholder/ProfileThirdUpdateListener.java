package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.GenderSelectedCallback;

/**
 * Rebinds the holder's current userInfo and activity whenever a gender has been picked.
 */
class ProfileThirdUpdateListener implements GenderSelectedCallback {

    final ProfileInfoViewHolder holder;

    ProfileThirdUpdateListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGenderSelected() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
