/*
 * Opens CreatePostFragment for the current group, with the fragment's groupInfo serialized by Gson
 * into the "group" argument. The fragment's own arguments bundle is changed and passed on, so the
 * group string stays in it afterwards.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

class GroupCreatePostListener implements View.OnClickListener {
    final GroupFragment fragment;

    GroupCreatePostListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Bundle arguments = this.fragment.arguments;
        Gson serializer = new Gson();
        arguments.putString("group", serializer.toJson(this.fragment.groupInfo));
        this.fragment.host.showFragment(CreatePostFragment.class, this.fragment.arguments, true, false);
    }
}
