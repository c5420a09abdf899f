/*
 * Notified when the like state changes locally and when a like request returns.
 */
package velrato.android.virtuagym.callbacks;

public interface LikeListener {

	void onLiked();

	void onFailed();
}
