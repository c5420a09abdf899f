/*
 * Positive-button handler for the workout filter dialog. It saves the filter settings first and
 * only then notifies the optional OnFilterChangedListener, so a null listener skips notification.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

class FilterConfirmListener implements DialogInterface.OnClickListener {
    final WorkoutFilterDialog dialog;

    FilterConfirmListener(WorkoutFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        dialog.saveFilterSettings();
        if (dialog.filterListener != null) dialog.filterListener.onFilterChanged();
    }
}
