/*
 * Merges the picked year, month and day into the fragment's stored start date, then redraws its
 * date texts.
 */
package velrato.android.virtuagym.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Takes the picked day as the schedule's start date and shows it.
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener parent;

    StartDateSetListener(StartDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // Seeding from the old start date keeps its time of day, so only the date fields change.
        // The picker's month is zero-based, as Calendar expects, so 0 is January.
        cal.setTimeInMillis(parent.fragment.startDate);
        cal.set(year, month, dayOfMonth);
        parent.fragment.startDate = cal.getTimeInMillis();
        parent.fragment.updateDateTexts();
    }
}
