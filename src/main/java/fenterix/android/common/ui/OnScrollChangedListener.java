/*
 * Gets the scrolled view with its new and old horizontal and vertical offsets.
 */
package fenterix.android.common.ui;

public interface OnScrollChangedListener {
	void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
}
