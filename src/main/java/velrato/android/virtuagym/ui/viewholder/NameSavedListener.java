/*
 * Once a name is saved, rebinds the holder by passing its own current userInfo and activity back
 * into onUserInfo.
 */
package velrato.android.virtuagym.ui.viewholder;

import velrato.android.virtuagym.ui.widgets.ActionCallback;

class NameSavedListener implements ActionCallback {

    final ProfileInfoViewHolder holder;

    NameSavedListener(ProfileInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAction() {
        holder.onUserInfo(holder.userInfo, holder.activity);
    }
}
