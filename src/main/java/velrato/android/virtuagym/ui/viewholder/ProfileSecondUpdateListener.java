package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.UsernameSavedCallback;

/**
 * Rebinds the holder's current userInfo and activity whenever the UsernameSavedCallback fires.
 */
class ProfileSecondUpdateListener implements UsernameSavedCallback {

    final ProfileInfoViewHolder holder;

    ProfileSecondUpdateListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
