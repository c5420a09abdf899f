/*
 * Applies a confirmed duration to EditCardioDialog and redraws its text. For activities with a
 * distance, it recomputes speed from distance, or distance from speed when no distance is set.
 * Calories are recomputed and redrawn on every confirmation.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import velrato.android.common.ui.DurationPickerDialog;

class DurationOkListener implements DialogInterface.OnClickListener {
    final DurationClickListener parent;
    final DurationPickerDialog durationPicker;

    DurationOkListener(DurationClickListener parent, DurationPickerDialog durationPicker) {
        this.parent = parent;
        this.durationPicker = durationPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses int arithmetic. For example, 1 hour, 30 minutes and 0 seconds gives 5400 seconds.
        parent.parent.durationSeconds = durationPicker.getHours() * 60 * 60 + durationPicker.getMinutes() * 60 + durationPicker.getSeconds();
        parent.parent.setDurationText(parent.durationView);
        if (parent.hasDistance) {
            if (parent.parent.distance > 0.0f) {
                // Distance takes priority over speed. For example, 10.0 over 5400 seconds (1.5
                // hours) gives a speed of about 6.67.
                parent.parent.speed = parent.parent.distance / (parent.parent.durationSeconds * 1.0f / (60 * 60));
            } else if (parent.parent.speed > 0.0f) {
                // For example, a speed of 12.0 over 1800 seconds (0.5 hours) gives a distance of
                // 6.0.
                parent.parent.distance = parent.parent.speed * parent.parent.durationSeconds * 1.0f / (60 * 60);
            }
            parent.parent.setSpeedText(parent.speedView);
            parent.parent.setDistanceText(parent.distanceView);
        }
        parent.parent.updateKcal();
        parent.parent.setCaloriesText(parent.kcalView);
    }
}
