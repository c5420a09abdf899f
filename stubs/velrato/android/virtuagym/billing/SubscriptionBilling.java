// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid. Setup reports that
// billing is unavailable, inventory queries fail and every purchase ends unpaid.
package velrato.android.virtuagym.billing;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class SubscriptionBilling {
    private static final String UNPAID = "Billing is not available: unpaid";

    public SubscriptionBilling(Context context) {
    }

    public void startSetup(BillingSetupFinishedListener listener) {
        listener.onBillingSetupFinished(new BillingSetupResult(false, UNPAID));
    }

    public void flagEndAsync() {
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, InventoryListener listener) {
        listener.onInventoryLoaded(new BillingResult(false, UNPAID), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        listener.onPurchaseFinished(new BillingResult(false, UNPAID), null);
    }
}
