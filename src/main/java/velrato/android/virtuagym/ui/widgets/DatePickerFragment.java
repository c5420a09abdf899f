/*
 * Shows a date picker: an AlertDialog wrapping a CalendarView. initDate seeds year, month and
 * dayOfMonth with today, and DateChangeListener overwrites them on each pick. On OK,
 * OkClickListener turns them into epoch milliseconds and passes them to the listener given to
 * setOnDateSetListener. The listener must be set before OK is pressed; if it is null, OK only
 * closes the dialog.
 */
package velrato.android.virtuagym.ui.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CalendarView;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    protected int year;
    protected int month;
    protected int dayOfMonth;
    DateSetListener listener;
    protected CalendarView calendarView;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs on every dialog creation, so each new dialog starts at today. Pressing OK
        // without touching the calendar yields today.
        initDate();
        View v = getActivity().getLayoutInflater().inflate(R.layout.datepicker, null);
        calendarView = (CalendarView) v.findViewById(R.id.calendar);
        // The week start comes from the app-wide setting, not the device locale.
        calendarView.setFirstDayOfWeek(VelratoAppBase.getFirstDayOfWeek());
        // Shows today, which matches what initDate stored, so the highlighted day and the fields
        // agree until a change arrives.
        calendarView.setDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener(new DateChangeListener(this));

        // Defining the dialog
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(getTitle()).setPositiveButton(R.string.dialog_button_ok,
                new OkClickListener(this)).setNegativeButton(R.string.dialog_button_cancel, new CancelClickListener(this))
                .setView(v).create();
        return dialog;
    }

    private void initDate() {
        Calendar cal = Calendar.getInstance();
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
    }

    /**
     * The method is non-final, so a subclass can return a date-dependent title. DateChangeListener
     * reapplies it after every selection.
     */
    @NonNull
    public String getTitle() {
        return "Go to date";
    }

    public DatePickerFragment setOnDateSetListener(DateSetListener listener) {
        this.listener = listener;
        return this;
    }
}
