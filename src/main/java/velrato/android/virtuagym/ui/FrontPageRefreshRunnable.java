/*
 * Switches the banner on in the front page adapter and asks the adapter to redraw. Does nothing if
 * the adapter has not been created yet.
 */
package velrato.android.virtuagym.ui;

import android.util.Log;

class FrontPageRefreshRunnable implements Runnable {
    final CustomNavigationFrontPage page;

    FrontPageRefreshRunnable(CustomNavigationFrontPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.adapter != null) {
            Log.e("testt", "enabled");
            page.adapter.setBannerVisible(true);
            page.adapter.notifyDataSetChanged();
        }
    }
}
