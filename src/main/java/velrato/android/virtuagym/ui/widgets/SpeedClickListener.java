/*
 * Opens a number picker for a cardio activity's speed when its view is clicked. The picker holds
 * speed as an integer in tenths, and SpeedValueFormatter shows it with metric or imperial units
 * chosen from the fragment. The four TextViews kept here let SpeedConfirmListener refresh speed,
 * time, distance and calories, because a new speed can change the derived duration, distance and
 * kcal.
 */
package velrato.android.virtuagym.ui.widgets;

import android.view.View;
import android.widget.TextView;

import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.db.ActivityDefinitionTable;
import velrato.android.virtuagym.pro.gymcandifitness.R;

// Referenced classes of package velrato.android.virtuagym.ui.widgets:
//            EditCardioDialog, SpeedValueFormatter, SpeedConfirmListener, SpeedCancelListener

class SpeedClickListener
    implements android.view.View.OnClickListener {
    final EditCardioDialog fragment;
    final TextView caloriesView;
    final TextView distanceView;
    final TextView timeView;
    final TextView speedView;

    SpeedClickListener(EditCardioDialog editcardiodialog, TextView textview, TextView textview1, TextView textview2, TextView textview3)
    {
        // The constructor arguments come in the order speed, time, distance, calories, which is
        // the reverse of the field declarations.
        fragment = editcardiodialog;
        speedView = textview;
        timeView = textview1;
        distanceView = textview2;
        caloriesView = textview3;
    }

    @Override
    public void onClick(View view)
    {
        NumberPickerDialog editdialog = new NumberPickerDialog();
        editdialog.setMessage(R.string.edit_cardio_activity_speed_title);
        SpeedValueFormatter speedvalueformatter = new SpeedValueFormatter(fragment, fragment.metric ? R.string.speed_metric : R.string.speed_imperial);
        editdialog.setFormatter(speedvalueformatter);
        // The unit label follows the same metric flag as the formatter, so the number and its unit
        // always agree.
        editdialog.setUnitId(fragment.metric ? R.string.speed_unit_metric : R.string.speed_unit_imperial);
        // The upper bound is kcalThreshold scaled to tenths: a threshold of 25 lets the picker go
        // up to 250, shown as 25.0.
        editdialog.setRange(0, (int)(ActivityDefinitionTable.kcalThreshold * 10F));
        // Typed input is enabled as well as the picker, and SpeedConfirmListener validates it
        // before accepting.
        editdialog.setTextInputEnabled(true);
        // The cast truncates toward zero: a speed of 9.99 becomes 99 and is shown as 9.9.
        editdialog.setValue((int)(10F * fragment.speed));
        editdialog.setPositiveButton(R.string.dialog_button_ok, new SpeedConfirmListener(this, editdialog));
        editdialog.setNegativeButton(R.string.dialog_button_cancel, new SpeedCancelListener(this, editdialog));
        fragment.showChild("edit_cardio_speed", editdialog);
    }
}
