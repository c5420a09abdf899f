/*
 * Receives the in-app billing setup result. On success it sets the activity's billingReady flag.
 * On failure it only logs the result and leaves the flag as it was.
 */
package velrato.android.virtuagym.ui;

import android.util.Log;

import velrato.android.virtuagym.billing.BillingSetupFinishedListener;
import velrato.android.virtuagym.billing.BillingSetupResult;

class BillingSetupListener implements BillingSetupFinishedListener {

    final MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingSetupResult result) {
        if (!result.isSuccess()) {
            Log.d("MainActivity", "Problem setting up In-app Billing: " + result);
        } else {
            activity.billingReady = true;
        }
    }
}
