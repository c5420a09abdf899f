/*
 * Handles a tap on a member in the members tab when social search feeds a post: it serializes that
 * user to JSON under "user", adds the search fragment's post string under "post", and shows
 * CreatePostFragment through the host.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import velrato.android.virtuagym.db.UserInfo;
import velrato.android.virtuagym.ui.viewholder.OnItemClickListener;

class SocialSearchUserClickListener implements OnItemClickListener {

    final SocialSearchPagerAdapter adapter;

    SocialSearchUserClickListener(SocialSearchPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        UserInfo user = adapter.fragment.searchUsersFragment.adapter.getItem(UserInfo.class, position);
        Bundle b = new Bundle();
        b.putString("user", new Gson().toJson(user));
        b.putString("post", adapter.fragment.post);

        // Show the post fragment
        adapter.fragment.host.showFragment(CreatePostFragment.class, b, false, true);
    }
}
