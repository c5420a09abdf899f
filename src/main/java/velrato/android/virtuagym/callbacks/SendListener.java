/*
 * Receives the raw response of a send, successful or not.
 */
package velrato.android.virtuagym.callbacks;

import velrato.android.common.network.VitalenceResponse;

public interface SendListener {

    void onResult(VitalenceResponse result);
}
