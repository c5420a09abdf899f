/*
 * Opens ActivityList for today. activitycaldate is the start of the current day in milliseconds,
 * and switch_to_activity_browser is set to true. showFragment gets the same true, false flags as
 * the other front-page shortcuts.
 */
package velrato.android.virtuagym.ui;

import android.os.Bundle;
import android.view.View;

import fenterix.android.common.util2.DateFormatUtils;

class FrontPageActivityListListener implements View.OnClickListener {
    final FrontPageFragmentsHolder holder;

    FrontPageActivityListListener(FrontPageFragmentsHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        Bundle arguments = new Bundle();
        arguments.putLong("activitycaldate", DateFormatUtils.startOfDayMillis(System.currentTimeMillis()));
        arguments.putBoolean("switch_to_activity_browser", true);
        this.holder.host.showFragment(ActivityList.class, arguments, true, false);
    }
}
