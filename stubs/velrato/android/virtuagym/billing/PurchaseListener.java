// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid.
package velrato.android.virtuagym.billing;

public interface PurchaseListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
