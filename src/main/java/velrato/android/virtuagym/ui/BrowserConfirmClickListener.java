/*
 * On confirm, adds each checked activity, parsing its string id as a long, then returns to the
 * previous screen through the host.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

class BrowserConfirmClickListener implements View.OnClickListener {
    final ActivityBrowser browser;

    BrowserConfirmClickListener(ActivityBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        for (String id : browser.checkedActivityIds) {
            browser.addActivity(Long.parseLong(id));
        }
        browser.host.goBack();
    }
}
