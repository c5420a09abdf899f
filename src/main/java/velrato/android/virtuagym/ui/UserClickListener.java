/*
 * Opens the profile of the user tapped in the user list dialog, then closes the dialog.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.ui.viewholder.OnItemClickListener;

class UserClickListener implements OnItemClickListener {

    final UserListDialog dialog;

    UserClickListener(UserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The row is read back from the dialog's adapter by position and passed on only as its
        // user_id.
        UserInfo userInfo = dialog.adapter.getItem(UserInfo.class, position);
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userInfo.userId);
        ((MainActivity) dialog.getActivity()).showFragment(UserProfile.class, bundle, true, false);
        // Dismiss comes after showFragment, so the dialog is still attached when getActivity runs.
        dialog.dismiss();
    }

}
