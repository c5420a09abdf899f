/*
 * Keeps an adapter's set of selected row ids in step with one row's checkbox and forwards each
 * change to the adapter's checked listener.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class ActivityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ActivityListAdapter adapter;
	final long id;

	ActivityCheckListener(ActivityListAdapter adapter, long id) {
		this.adapter = adapter;
		this.id = id;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The set is updated before the listener runs, so getSelectedIds already shows the change
		// when the listener is called.
		if (isChecked) adapter.selectedIds.add(id);
		else adapter.selectedIds.remove(id);
		adapter.checkedListener.onActivityChecked(buttonView, id, isChecked);
		buttonView.invalidate();
	}
}
