/*
 * Lets a click anywhere on a row flip the given checkbox between checked and unchecked, as if the
 * checkbox itself had been tapped.
 */
package velrato.android.virtuagym.ui;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxToggleListener implements View.OnClickListener{
    private CheckBox checkBox;
    final ActivityBrowserAdapter adapter;

    public CheckBoxToggleListener(ActivityBrowserAdapter activitybrowseradapter, CheckBox checkbox) {
        adapter = activitybrowseradapter;
        checkBox = checkbox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
