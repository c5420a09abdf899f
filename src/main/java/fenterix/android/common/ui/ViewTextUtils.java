/*
 * Sets text on a TextView found by id under parent; when no view has that id nothing changes.
 */
package fenterix.android.common.ui;

import android.view.View;
import android.widget.TextView;

public abstract class ViewTextUtils {

	public static void setTextViewText(View parent, int viewId, CharSequence text) {
		TextView view = (TextView) parent.findViewById(viewId);
		if (view != null) {
			view.setText(text);
		}
	}
}
