/*
 * Callback for checking or unchecking an activity row, given the checkbox, the row id and the new
 * state.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

public interface OnActivityCheckedListener {
	public void onActivityChecked(CompoundButton v, long id, boolean isChecked);
}
