package velrato.android.common.network;

/**
 * Carries the failed response; its message comes from describe, for example "Timeout (-3)".
 */
public class RequestException extends Exception {
    public VitalenceResponse response;

    public RequestException(VitalenceResponse response) {
        super(response.describe());
        this.response = response;
    }
}
