/*
 * Handles a tap on a group in the groups tab when social search feeds a post: it serializes that
 * group to JSON under "group", adds the search fragment's post string under "post", and shows
 * CreatePostFragment through the host.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import velrato.android.virtuagym.db.GroupInfo;
import velrato.android.virtuagym.ui.viewholder.GroupClickListener;

class SocialSearchGroupClickListener implements GroupClickListener {

    final SocialSearchPagerAdapter adapter;

    SocialSearchGroupClickListener(SocialSearchPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        GroupInfo group = adapter.fragment.searchGroupsFragment.groupAdapter.getItem(GroupInfo.class, position);

        Bundle b = new Bundle();
        b.putString("group", new Gson().toJson(group));
        b.putString("post", adapter.fragment.post);

        // Show the post fragment
        adapter.fragment.host.showFragment(CreatePostFragment.class, b, false, true);
    }
}
