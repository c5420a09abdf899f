/*
 * Opens the activity list for today when its view on the landing page is clicked.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import fenterix.android.common.util2.DateFormatUtils;

class LandingPageActivityClickListener implements View.OnClickListener {

    final LandingPage page;

    LandingPageActivityClickListener(LandingPage landingPage) {
        this.page = landingPage;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The current time goes through startOfDayMillis before being stored under
        // activitycaldate, which is the same key the day click listener uses.
        bundle.putLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));
        this.page.host.showFragment(ActivityList.class, bundle, false, true);
    }
}
