/*
 * Saves the edited workout from the dialog's name and description fields. It starts a background
 * SaveWorkoutTask for the dialog's plan id, then dismisses the dialog and navigates back without
 * waiting for the save. The dialog's activity must implement FragmentNavigator for the final cast.
 */
package velrato.android.virtuagym.ui;

import android.view.View;

import velrato.android.common.ui.FragmentNavigator;
import fenterix.android.common.ui.UiUtils;

class SaveWorkoutListener implements View.OnClickListener {
    final EditWorkout.SaveWorkoutDialog dialog;

    SaveWorkoutListener(EditWorkout.SaveWorkoutDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        UiUtils.showSoftInput(this.dialog.getActivity(), this.dialog.mWorkoutNameField.getWindowToken());
        UiUtils.showSoftInput(this.dialog.getActivity(), this.dialog.mWorkoutDescriptionField.getWindowToken());
        (new SaveWorkoutTask(this.dialog.planId, this.dialog.mWorkoutNameField.getText().toString(), this.dialog.mWorkoutDescriptionField.getText().toString())).execute(new Void[0]);
        this.dialog.dismiss();
        ((FragmentNavigator) this.dialog.getActivity()).goBack();
    }
}
