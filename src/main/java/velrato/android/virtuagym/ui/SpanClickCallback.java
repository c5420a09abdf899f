package velrato.android.virtuagym.ui;

/**
 * Callback for classes that use a clickable span.
 */

public interface SpanClickCallback {

	public void onClicked();

}
