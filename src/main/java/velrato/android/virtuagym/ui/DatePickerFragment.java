/*
 * Shows a date picker opened at a given instant and hands the chosen date to the listener passed
 * to newInstance.
 */
package velrato.android.virtuagym.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private static final String ARG_DATE_MILLIS = "dateMillis";

    private DatePickerDialog.OnDateSetListener listener;
    private long dateMillis;

    public static DatePickerFragment newInstance(long dateMillis, DatePickerDialog.OnDateSetListener listener) {
        DatePickerFragment df = new DatePickerFragment();
        df.listener = listener;
        df.dateMillis = dateMillis;
        Bundle args = new Bundle();
        // The date also goes into the arguments, which survive fragment recreation, so
        // onCreateDialog can recover it.
        args.putLong(ARG_DATE_MILLIS, dateMillis);
        df.setArguments(args);
        return df;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            dateMillis = getArguments().getLong(ARG_DATE_MILLIS, dateMillis);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateMillis);
        int y = cal.get(Calendar.YEAR);
        // Calendar months are 0-based and DatePickerDialog takes them the same way, so March is
        // passed as 2 without adjustment.
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), listener, y, m, d);
    }
}
