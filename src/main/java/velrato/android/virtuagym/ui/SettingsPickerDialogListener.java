/*
 * Handles a click in a number picker opened from the settings screen. The picked position is
 * turned into seconds and saved under the preference key that matches the view that opened the
 * picker, then the countdown labels are refreshed and the picker is closed.
 */
package velrato.android.virtuagym.ui;

import android.content.DialogInterface;

import velrato.android.common.ui.NumberPickerDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.gymcandifitness.R;

class SettingsPickerDialogListener implements DialogInterface.OnClickListener {

    final Settings settings;
    final NumberPickerDialog picker;
    final int viewId;

    SettingsPickerDialogListener(Settings settings, NumberPickerDialog picker, int viewId) {
        this.settings = settings;
        this.picker = picker;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Store new value in settings and update UI

        int value = picker.getValue();

        // The picker value is a position, not seconds; the formatter maps it, e.g. position 2
        // gives values[2]. Both rest keys map through restPeriodValues. An unmatched view id saves
        // nothing but still refreshes and dismisses.
        if (viewId == R.id.countdown_holder) {
            int countdown = settings.countdownValues.getValue(value);
            Virtuagym.settings.setInt("countdown.beforestart", countdown);
        } else if (viewId == R.id.between_sets_holder) {
            int restPeriod = settings.restPeriodValues.getValue(value);
            Virtuagym.settings.setInt("restperiod.betweensets", restPeriod);
        } else if (viewId == R.id.between_exercise_holder) {
            int restPeriod = settings.restPeriodValues.getValue(value);
            Virtuagym.settings.setInt("restperiod.afterexercise", restPeriod);
        }

        settings.updateCountdownLabels();

        picker.dismiss();
    }
}
