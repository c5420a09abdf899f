/*
 * Click handler for the filter dialog's neutral button. It resets the WorkoutFilterDialog reached
 * through the show listener to its defaults.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
    final FilterDialogShowListener parent;

    FilterButtonClickListener(FilterDialogShowListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.resetToDefault();
    }
}
