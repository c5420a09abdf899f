/*
 * Handles a view click by asking the host held by the given About instance to go back.
 */
package velrato.android.common.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final About about;

    AboutClickListener(About about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        about.host.goBack();
    }
}
