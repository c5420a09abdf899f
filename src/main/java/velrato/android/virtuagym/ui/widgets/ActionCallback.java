/*
 * Single no-argument hook that a dialog runs once its action has succeeded.
 */
package velrato.android.virtuagym.ui.widgets;

public interface ActionCallback {
	public void onAction();
}
