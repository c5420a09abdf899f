/*
 * Relays a checkbox change for one browser item to its adapter: each listener is bound to a single
 * item, and onCheckedChanged passes the new checked state with that item to toggleSelection.
 */
package velrato.android.virtuagym.ui;

import android.widget.CompoundButton;

class ActivityFilterListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityBrowserAdapter adapter;
    private ActivityBrowserItem item;

    public ActivityFilterListener(ActivityBrowserAdapter adapter, ActivityBrowserItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.toggleSelection(isChecked, this.item);
    }

}
