/*
 * Click listener that shows the keyboard on the social update detail screen, whichever view was
 * clicked.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class SocialUpdateDetailClickListener implements View.OnClickListener {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailClickListener(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showKeyboard();
    }
}
