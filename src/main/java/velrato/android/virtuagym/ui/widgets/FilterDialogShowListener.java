/*
 * Runs once the filter AlertDialog is shown. It replaces the neutral button's click handler with
 * FilterButtonClickListener, so pressing it resets the filters through that handler.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class FilterDialogShowListener implements DialogInterface.OnShowListener {
    final WorkoutFilterDialog dialog;
    final AlertDialog alertDialog;

    FilterDialogShowListener(WorkoutFilterDialog dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog.getButton only returns the button once the dialog has been created, which is
        // why this wiring happens in onShow.
        Button clearButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        clearButton.setOnClickListener(new FilterButtonClickListener(this));
    }
}
