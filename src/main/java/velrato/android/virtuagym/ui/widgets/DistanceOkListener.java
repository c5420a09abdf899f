/*
 * Applies a confirmed distance from the picker to EditCardioDialog. It converts tenths back to
 * units and recomputes speed when a duration exists. It then refreshes speed, distance, duration
 * and calorie texts before dismissing the picker.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import velrato.android.common.ui.NumberPickerDialog;

class DistanceOkListener implements DialogInterface.OnClickListener {
    final DistanceClickListener parent;
    final NumberPickerDialog numberPicker;

    DistanceOkListener(DistanceClickListener parent, NumberPickerDialog numberPicker) {
        this.parent = parent;
        this.numberPicker = numberPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (numberPicker.validateInput()) {
            InputMethodManager imm = (InputMethodManager) parent.parent.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard that typed input may have opened, in the picker's own window.
            imm.hideSoftInputFromWindow(numberPicker.getDialog().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            // For example, a picker value of 53 becomes a distance of 5.3.
            parent.parent.distance = numberPicker.getValue() / 10.0f;
            if (parent.parent.durationSeconds > 0) {
                // Speed is distance per hour. For example, 5.0 over 1800 seconds (0.5 hours) gives
                // a speed of 10.0.
                parent.parent.speed = parent.parent.distance / (parent.parent.durationSeconds * 1.0f / (60 * 60));
            } else if (parent.parent.speed > 0.0f) {
                // This is only reached when durationSeconds is zero or less, so distance is set to
                // speed times that duration in hours.
                parent.parent.distance = parent.parent.speed * parent.parent.durationSeconds * 1.0f / (60 * 60);
            }

            parent.parent.setSpeedText(parent.speedView);
            parent.parent.setDistanceText(parent.distanceView);
            parent.parent.setDurationText(parent.durationView);
            // Calories depend only on weight, duration and MET, so a distance edit leaves the
            // value unchanged. The call keeps kcal and its text aligned with the other fields.
            parent.parent.updateKcal();
            parent.parent.setCaloriesText(parent.kcalView);

            // This is only reached when validateInput passes, so invalid input leaves the picker
            // open.
            numberPicker.dismiss();
        }
    }
}
