// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid. The
// inventory holds the products a query asked for that the store lists.
package velrato.android.virtuagym.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

    void add(String sku, SkuDetails skuDetails) {
        details.put(sku, skuDetails);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public static class SkuDetails {
        private final String price;

        public SkuDetails(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }
    }
}
