package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.ActionCallback;

/**
 * Rebinds the holder's current userInfo and activity whenever the ActionCallback fires.
 */
class ProfileFirstUpdateListener implements ActionCallback {

    final ProfileInfoViewHolder holder;

    ProfileFirstUpdateListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
