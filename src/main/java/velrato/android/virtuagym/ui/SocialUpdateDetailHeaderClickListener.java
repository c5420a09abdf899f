/*
 * Header click listener that opens the update's app link, handing it the hosting activity cast to
 * MainActivity.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class SocialUpdateDetailHeaderClickListener implements View.OnClickListener {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailHeaderClickListener(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.update.openAppLink((MainActivity) fragment.getActivity());
    }
}
