/*
 * Debounced click handler that calls sendComment on the update detail fragment, the same call the
 * editor's send action makes.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SocialUpdateDetailSendClickListener extends DebouncingOnClickListener {

    final SocialUpdateDetailFragment fragment;

    SocialUpdateDetailSendClickListener(SocialUpdateDetailFragment$$ViewInjector injector, SocialUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.sendComment();
    }
}
