package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.ActionCallback2;

/**
 * Rebinds the holder's current userInfo and activity whenever the ActionCallback2 fires.
 */
class ProfileSecondUpdateListener implements ActionCallback2 {

    final ProfileInfoViewHolder holder;

    ProfileSecondUpdateListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
