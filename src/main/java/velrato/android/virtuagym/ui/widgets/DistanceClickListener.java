/*
 * Opens a number picker for the cardio distance when the distance view is tapped. The picker works
 * in tenths of a unit. It uses metric or imperial labels according to the parent's metric flag and
 * accepts typed input. DistanceOkListener writes the result back into EditCardioDialog and
 * refreshes the four TextViews held here. DistanceCancelListener gets the same picker.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.db.ActivityDefinitionTable;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class DistanceClickListener implements View.OnClickListener {
    final EditCardioDialog parent;
    final TextView speedView;
    final TextView distanceView;
    final TextView durationView;
    final TextView kcalView;

    DistanceClickListener(EditCardioDialog parent, TextView speedView, TextView distanceView,
                          TextView durationView, TextView kcalView) {
        this.parent = parent;
        this.speedView = speedView;
        this.distanceView = distanceView;
        this.durationView = durationView;
        this.kcalView = kcalView;
    }

    @Override
    public void onClick(View v) {
        final NumberPickerDialog numberPicker = new NumberPickerDialog();
        numberPicker.setMessage(R.string.edit_cardio_activity_distance_title);
        numberPicker.setFormatter(new SpeedValueFormatter(parent, parent.metric ?
                R.string.distance_metric :
                R.string.distance_imperial));
        numberPicker.setUnitId(parent.metric ?
                R.string.distance_unit_metric :
                R.string.distance_unit_imperial);
        numberPicker.setTextInputEnabled(true);
        // The upper bound is ActivityDefinitionTable.timeLimit scaled by ten to match the tenths
        // scale.
        numberPicker.setRange(0, (int) (ActivityDefinitionTable.timeLimit * 10.0f));
        // The value is truncated to whole tenths. For example, a distance of 5.37 becomes 53, and
        // DistanceOkListener's division by ten turns that back into 5.3.
        numberPicker.setValue((int) (parent.distance * 10.0f));
        numberPicker.setPositiveButton(R.string.dialog_button_ok, new DistanceOkListener(this, numberPicker));
        numberPicker.setNegativeButton(R.string.dialog_button_cancel, new DistanceCancelListener(this, numberPicker));
        // The tag lets showChild remove an earlier distance picker before adding this one.
        parent.showChild("edit_cardio_distance", numberPicker);
    }


}
