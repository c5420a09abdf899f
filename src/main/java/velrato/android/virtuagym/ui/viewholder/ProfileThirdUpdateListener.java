package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.UpdateCallback;

/**
 * Rebinds the holder's current userInfo and activity whenever the UpdateCallback fires.
 */
class ProfileThirdUpdateListener implements UpdateCallback {

    final ProfileInfoViewHolder holder;

    ProfileThirdUpdateListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
