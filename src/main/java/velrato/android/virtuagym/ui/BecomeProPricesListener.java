/*
 * Fills the monthly and yearly price labels of the period fragment once the billing inventory has
 * loaded. It uses the price strings reported for the two subscription SKUs.
 */
package velrato.android.virtuagym.ui;

import velrato.android.virtuagym.billing.BillingResult;
import velrato.android.virtuagym.billing.Inventory;
import velrato.android.virtuagym.billing.InventoryListener;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class BecomeProPricesListener implements InventoryListener {
  final BecomeProPeriodFragment fragment;
  BecomeProPricesListener(BecomeProPeriodFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onInventoryLoaded(BillingResult result, Inventory inv) {
    // Nothing is shown if the fragment no longer holds a billing object when the inventory
    // arrives.
    if (fragment.billing == null) {
      return;
    }
    // Prices are set only when the query succeeded and returned details for the monthly SKU.
    // Otherwise both labels keep their current text.
    if (!result.isFailure() && inv.getSkuDetails("virtuagym.subscription.pro") != null) {
      String pricePerMonth = inv.getSkuDetails("virtuagym.subscription.pro").getPrice();
      String pricePerYear = inv.getSkuDetails("virtuagym.subscription.pro_year").getPrice();
      try {
        // Each price is inserted into a localized format string. The resource lookup is the step
        // that can throw the caught exception.
        fragment.mPricePerMonth.setText(fragment.getResources().getString(R.string.become_pro_x_per_month, pricePerMonth));
        fragment.mPricePerYear.setText(fragment.getResources().getString(R.string.become_pro_x_per_year, pricePerYear));
      } catch (IllegalStateException e) {
        // fragment is no longer attached
      }
    }
  }
}
