/*
 * Keeps DatePickerFragment's year, month and day in step with the CalendarView selection, so the
 * OK button reads the last picked day. It then reapplies getTitle to the open dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.widget.CalendarView;

class DateChangeListener implements CalendarView.OnDateChangeListener {
    final DatePickerFragment fragment;

    DateChangeListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        // The cast holds because onCreateDialog always returns an AlertDialog.
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        fragment.dayOfMonth = dayOfMonth;
        fragment.month = month;
        fragment.year = year;
        dialog.setTitle(fragment.getTitle());
    }
}
