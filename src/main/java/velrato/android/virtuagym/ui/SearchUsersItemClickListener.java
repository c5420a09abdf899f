/*
 * Opens the profile of the tapped user from the user search list: it reads that row's UserInfo
 * from the fragment's adapter and hands its id under "user_id" to the host's showFragment.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.ui.viewholder.OnItemClickListener;

class SearchUsersItemClickListener implements OnItemClickListener {

    final SearchUsersFragment fragment;

    SearchUsersItemClickListener(SearchUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        UserInfo user = fragment.adapter.getItem(UserInfo.class, position);

        Bundle b = new Bundle();
        b.putInt("user_id", user.userId);
        fragment.host.showFragment(UserProfile.class, b, true, false);
    }
}
