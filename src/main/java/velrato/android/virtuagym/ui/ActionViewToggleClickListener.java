/*
 * Click handler that collapses the search menu item's action view and then expands it again, so
 * each click reopens the search view.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class ActionViewToggleClickListener implements View.OnClickListener {

    final ActivityBrowser browser;

    ActionViewToggleClickListener(ActivityBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.searchMenuItem.collapseActionView();
        browser.searchMenuItem.expandActionView();
    }
}
