/*
 * Editor action listener that sends the comment when the keyboard's send action fires.
 */
package velrato.android.virtuagym.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SocialUpdateDetailEditorActionListener implements TextView.OnEditorActionListener {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailEditorActionListener(SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Returning true for send marks the action consumed; every other action returns false and
        // keeps the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.sendComment();
            handled = true;
        }
        return handled;
    }
}
