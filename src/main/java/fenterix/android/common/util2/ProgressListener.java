/*
 * Progress callback; IoUtils.copyStream passes the running byte count, not a percentage.
 */
package fenterix.android.common.util2;

public interface ProgressListener {
	void onProgress(float percentComplete);
}
