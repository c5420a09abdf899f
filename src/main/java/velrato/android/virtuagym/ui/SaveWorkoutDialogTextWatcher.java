/*
 * Re-evaluates the save dialog's OK button after every edit, always judging it from the dialog's
 * workout name field.
 */
package velrato.android.virtuagym.ui;

import android.text.Editable;

import fenterix.android.common.ui.SimpleTextWatcher;

class SaveWorkoutDialogTextWatcher extends SimpleTextWatcher {
    final EditWorkout.SaveWorkoutDialog dialog;

    SaveWorkoutDialogTextWatcher(EditWorkout.SaveWorkoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateOkButtonState(dialog.mWorkoutNameField);
    }
}
