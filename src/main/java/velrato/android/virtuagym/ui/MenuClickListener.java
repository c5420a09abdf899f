/*
 * Click handler that reports a fixed menu item id to the menu fragment's navigation listener, but
 * only when the settings report an authenticated user.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.virtuagym.Virtuagym;

class MenuClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If no user is authenticated, the click does nothing.
        if (Virtuagym.settings.isAuthenticated()) {
            fragment.navigationListener.onItemChanged(2131296505L);
        }
    }
}
