// Stand-in for in-app billing (a store service that can't be had here): every answer is unpaid.
package velrato.android.virtuagym.billing;

public class Purchase {
    private final String developerPayload;
    private final String paymentData;

    public Purchase(String developerPayload, String paymentData) {
        this.developerPayload = developerPayload;
        this.paymentData = paymentData;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPaymentData() {
        return paymentData;
    }
}
