/*
 * Butter Knife debounced click handler that forwards a click on its view to the social updates
 * fragment's onClickCard; the debouncing base class drops rapid repeat clicks.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardClickListener extends DebouncingOnClickListener {

    final SocialUpdatesFragment$$ViewInjector injector;
    final SocialUpdatesFragment fragment;

    CardClickListener(SocialUpdatesFragment$$ViewInjector injector, SocialUpdatesFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickCard();
    }

}
