package velrato.android.virtuagym.callbacks;

import velrato.android.common.network.VitalenceResponse;

/**
 * Receives the response of a profile upload, whatever its status.
 */
public interface UpdateListener {

	public void onUploaded(VitalenceResponse result);
}
