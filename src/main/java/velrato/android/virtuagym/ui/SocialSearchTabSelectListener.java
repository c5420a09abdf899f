/*
 * Opens SocialSearchFragment on the members or groups tab when the matching spinner entry is
 * picked. It carries over the post text typed so far and a flag asking to return to the post.
 */
package velrato.android.virtuagym.ui;

import velrato.android.common.VelratoAppBase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SocialSearchTabSelectListener implements AdapterView.OnItemSelectedListener {
    final CreatePostSpinnerSetup host;

    SocialSearchTabSelectListener(CreatePostSpinnerSetup host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions shift by one when pro is active. Members is position 1 without pro and 2 with
        // pro, and groups is 2 without and 3 with, so at most one flag is true and other positions
        // open nothing.
        final boolean showMembers = (position == 1 && !VelratoAppBase.settings.isProUserActive()) || (VelratoAppBase.settings.isProUserActive() && position == 2);
        final boolean showGroups = (position == 2 && !VelratoAppBase.settings.isProUserActive()) || (VelratoAppBase.settings.isProUserActive() && position == 3);

        Bundle t = new Bundle();
        t.putBoolean("return_to_post", true);
        // The draft message is passed along so the search screen can hand it back when returning
        // to the post.
        t.putString("post", host.fragment.mMessageEditText.getText().toString());

        if (showMembers) {
            t.putString("selected_tab", "members");
            host.fragment.host.showFragment(SocialSearchFragment.class, t, true, false);
        }
        if (showGroups) {
            t.putString("selected_tab", "groups");
            host.fragment.host.showFragment(SocialSearchFragment.class, t, true, false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
