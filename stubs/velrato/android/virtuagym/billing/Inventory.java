// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid. The stand-in's
// inventory lists no products.
package velrato.android.virtuagym.billing;

public class Inventory {
    public SkuDetails getSkuDetails(String sku) {
        return null;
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
