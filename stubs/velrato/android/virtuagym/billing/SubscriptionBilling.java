// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid.
// The store is there and lists the Pro subscriptions with their prices, but every purchase ends
// unpaid. Only a test's own call (setPaidForTests) makes the next purchases paid, to run the
// app's paid path.
package velrato.android.virtuagym.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionBilling {
    private static final String UNPAID = "Payment not received: unpaid";

    /** The store's products and their prices. */
    private static final Map<String, String> PRICES = new HashMap<String, String>();

    static {
        PRICES.put("virtuagym.subscription.pro", "€4.99");
        PRICES.put("virtuagym.subscription.pro_year", "€39.99");
    }

    private static boolean paid;

    /** For tests only: whether the store answers the next purchases as paid. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public SubscriptionBilling(Context context) {
    }

    public void startSetup(BillingSetupFinishedListener listener) {
        listener.onBillingSetupFinished(new BillingSetupResult(true, "OK"));
    }

    public void flagEndAsync() {
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, InventoryListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : skus) {
            if (PRICES.containsKey(sku)) {
                inventory.add(sku, new Inventory.SkuDetails(PRICES.get(sku)));
            }
        }
        listener.onInventoryLoaded(new BillingResult(true, "OK"), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        if (paid && PRICES.containsKey(sku)) {
            listener.onPurchaseFinished(new BillingResult(true, "OK"),
                    new Purchase(payload, "{\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}"));
        } else {
            listener.onPurchaseFinished(new BillingResult(false, UNPAID), null);
        }
    }
}
