// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid.
package velrato.android.virtuagym.billing;

public class BillingSetupResult extends BillingResult {
    public BillingSetupResult(boolean success, String message) {
        super(success, message);
    }

    public boolean isSuccess() {
        return !isFailure();
    }
}
