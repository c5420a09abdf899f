/*
 * Opens CreatePostFragment with no arguments, so unlike the group screen's create-post button, no
 * group is passed in.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class FrontPageCreatePostListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageCreatePostListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.host.showFragment(CreatePostFragment.class, null, true, false);
    }
}
