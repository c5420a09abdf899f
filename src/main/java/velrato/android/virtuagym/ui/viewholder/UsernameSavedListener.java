package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.UsernameSavedCallback;

/**
 * Rebinds the holder's current userInfo and activity whenever the UsernameSavedCallback fires.
 */
class UsernameSavedListener implements UsernameSavedCallback {

    final ProfileInfoViewHolder holder;

    UsernameSavedListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
