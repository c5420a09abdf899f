/*
 * Positive-button handler for DatePickerFragment. It builds a Calendar from the fragment's year,
 * month and day and passes its epoch milliseconds to the DateSetListener when one is set.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.DialogInterface;

import java.util.Calendar;

class OkClickListener implements DialogInterface.OnClickListener {
    final DatePickerFragment fragment;

    OkClickListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Calendar cal = Calendar.getInstance();
        // Month is zero-based, as CalendarView and Calendar both use it. The time-of-day fields
        // keep the current time from getInstance, so the result is the chosen day at the moment OK
        // is pressed.
        cal.set(fragment.year, fragment.month, fragment.dayOfMonth);

        if (fragment.listener != null) {
            fragment.listener.onDateSet(cal.getTimeInMillis());
        }
    }
}
