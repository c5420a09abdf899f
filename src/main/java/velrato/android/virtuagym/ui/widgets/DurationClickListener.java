/*
 * Opens a duration picker when the cardio duration view is tapped. It preloads the picker with
 * EditCardioDialog's durationSeconds split into hours, minutes and seconds. DurationOkListener
 * writes the picked time back and refreshes the views held here. hasDistance tells it whether
 * speed and distance also need recomputing.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.DurationPickerDialog;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class DurationClickListener implements View.OnClickListener {
    final EditCardioDialog parent;
    final TextView durationView;
    /**
     * This mirrors whether the distance and speed rows were shown, so DurationOkListener only
     * recomputes and redraws them when true.
     */
    final boolean hasDistance;
    final TextView speedView;
    final TextView distanceView;
    final TextView kcalView;

    DurationClickListener(EditCardioDialog parent, TextView durationView, boolean hasDistance,
                          TextView speedView, TextView distanceView, TextView kcalView) {
        this.parent = parent;
        this.durationView = durationView;
        this.hasDistance = hasDistance;
        this.speedView = speedView;
        this.distanceView = distanceView;
        this.kcalView = kcalView;
    }

    @Override
    public void onClick(View v) {
        final DurationPickerDialog durationPicker = new DurationPickerDialog();
        durationPicker.setTitle(R.string.edit_cardio_activity_duration_title);
        // Integer division splits the seconds. For example, 3725 seconds gives 1 hour, then 125
        // seconds left gives 2 minutes, then 5 seconds remain.
        int hours = (int) (parent.durationSeconds / (60 * 60));
        int minutes = (int) ((parent.durationSeconds - hours * 60 * 60) / 60);
        int seconds = (int) (parent.durationSeconds - hours * 60 * 60 - minutes * 60);
        durationPicker.setDuration(hours, minutes, seconds);
        durationPicker.setPositiveButton(R.string.dialog_button_ok, new DurationOkListener(this, durationPicker));
        durationPicker.setNegativeButton(R.string.dialog_button_cancel, new DurationCancelListener(this, durationPicker));
        // The tag lets showChild remove an earlier duration picker before adding this one.
        parent.showChild("edit_cardio_duration", durationPicker);
    }


}
