/*
 * Opens the activity list for the day given at construction when a day view on the landing page is
 * clicked.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import fenterix.android.common.util2.DateFormatUtils;

class LandingPageDayClickListener implements View.OnClickListener {

    /**
     * A time in milliseconds that is passed through startOfDayMillis on every click and stored
     * under activitycaldate.
     */
    final long date;
    final LandingPage page;

    LandingPageDayClickListener(LandingPage landingPage, long date) {
        this.page = landingPage;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("activitycaldate", DateFormatUtils.startOfDayMillis(this.date));
        this.page.host.showFragment(ActivityList.class, bundle, true, false);
    }
}
