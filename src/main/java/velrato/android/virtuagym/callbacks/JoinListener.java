/*
 * Called only after a successful join or leave request.
 */
package velrato.android.virtuagym.callbacks;

public interface JoinListener {

    void onJoined();
}
