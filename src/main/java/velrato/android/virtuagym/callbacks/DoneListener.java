/*
 * Signals that a load has finished, whether it succeeded or failed.
 */
package velrato.android.virtuagym.callbacks;

public interface DoneListener {

	void onDone();
}
