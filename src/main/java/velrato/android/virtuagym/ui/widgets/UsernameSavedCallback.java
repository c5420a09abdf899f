/*
 * Callback with one method, onAction, which takes no arguments.
 */
package velrato.android.virtuagym.ui.widgets;

public interface UsernameSavedCallback {
    void onAction();
}
